/*
 * Subclassing TypeToken keeps the Array<Point> type so Gson can deserialize stored crop points.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Point
import com.google.gson.reflect.TypeToken

class PointArrayTypeToken : TypeToken<Array<Point>>()
