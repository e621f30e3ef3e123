/*
 * Holds a channel's display name and integer id as an immutable value with generated equality.
 */
package com.eldatix.aasmds.ui.main

data class BaiduChannelItem(
    val name: String,
    val id: Int
)
