/*
 * Holds one review card's avatar resource, reviewer name, tag and text.
 */
package com.seldeno.aggocr.ui.vip

data class UserEvaluate(val imageResId: Int, val name: String, val tag: String, val content: String)
