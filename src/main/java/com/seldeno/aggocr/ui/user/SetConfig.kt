/*
 * One settings row: an icon resource, a title, and the type code that UserSetItemClickListener
 * switches on.
 */
package com.seldeno.aggocr.ui.user

data class SetConfig(
    val iconResId: Int,
    val titleStr: String,
    val type: Int
)
