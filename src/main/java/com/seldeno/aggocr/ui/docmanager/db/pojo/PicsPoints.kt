/*
 * One point as integer x and y coordinates.
 */
package com.seldeno.aggocr.ui.docmanager.db.pojo

data class PicsPoints(val x: Int, val y: Int)
