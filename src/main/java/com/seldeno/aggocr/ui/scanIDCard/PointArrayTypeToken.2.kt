package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Point
import pxYnOQz.FNtdkujg

/**
 * 类描述：Point[] 的类型令牌
 */
class PointArrayTypeToken : FNtdkujg<Array<Point>>()
