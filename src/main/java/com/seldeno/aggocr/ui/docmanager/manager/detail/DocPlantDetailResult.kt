/*
 * Holds a name paired with a float percentage for detail results.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

data class DocPlantDetailResult(
    val name: String,
    val percent: Float,
)
