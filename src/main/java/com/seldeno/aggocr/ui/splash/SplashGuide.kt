/*
 * Immutable value holding one splash guide entry's picId, name and desc.
 */
package com.seldeno.aggocr.ui.splash

data class SplashGuide(
    val picId: Int,
    val name: String,
    val desc: String
)
