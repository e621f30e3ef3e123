package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Point
import com.google.gson.reflect.TypeToken

/**
 * 类描述：Point[] 的类型令牌
 * Gives Gson a Type for an array of nullable Points, used to read the stored pointsJson.
 */
class PointArrayTypeToken : TypeToken<Array<Point?>?>()
