package msdkconfig

import com.bytedance.msdk.api.v2.GMPrivacyConfig

/**
 * GroMore privacy settings: the SDK's defaults.
 */
class PrivacyConfig : GMPrivacyConfig()
