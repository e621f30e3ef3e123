package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Point
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson a Type for an array of nullable Points, used to read the stored pointsJson.
 */
class PointArrayTypeToken : TypeToken<Array<Point?>?>()
