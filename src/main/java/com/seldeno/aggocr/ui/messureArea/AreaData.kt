/*
 * Holds an outline's points plus line pixel length, width and unit.
 */
package com.seldeno.aggocr.ui.messureArea

import android.graphics.Point

data class AreaData(
    val points: List<Point>,
    val linePixLength: Int,
    val lineWidth: Double,
    val lineUnit: Int
)
