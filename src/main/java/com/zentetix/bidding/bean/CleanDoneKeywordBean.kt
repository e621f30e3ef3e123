package com.zentetix.bidding.bean

import java.io.Serializable

/**
 * One style keyword of an ad config (kept, not used by the app).
 */
class CleanDoneKeywordBean : Serializable
