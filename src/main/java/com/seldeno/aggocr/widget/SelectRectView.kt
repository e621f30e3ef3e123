/*
 * Lets the user tap out a free polygon over an image and then tap its edges to pick one. Each
 * finger lift in onTouchEvent either adds a vertex to points or, once the polygon is closed,
 * stores a touch point and marks a pick as pending; invalidate then leads to onDraw, which does
 * the actual hit test against each edge. onDraw also fills the polygon, writes one entry of
 * strings along each edge and draws the vertices. Callers learn of changes through
 * pointChangeAction, touchLineAction and widthChangeAction, and the polygon counts as closed when
 * its last vertex equals its first.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 识别区域选择框
 * 触摸屏幕绘制自由多边形
 */
class SelectRectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Called with the live points list each time a vertex is added, including the repeated first
     * vertex that closes the polygon.
     */
    var pointChangeAction: ((points: List<Point>) -> Unit)? = null

    /**
     * 点击线条事件，多边形对应的每一条线段都包含两个端点，Pair的值是两个端点Point
     */
    var touchLineAction: ((points: Pair<Point, Point>?) -> Unit)? = null

    /**
     * 宽度变化事件
     */
    var widthChangeAction: (() -> Unit)? = null

    /**
     * 宽度
     */
    var vWidth = 0

    /**
     * 是否需要重绘
     */
    private var dirty = false

    /**
     * 是否待回调点中的线条
     */
    private var touchLinePending = false

    /**
     * 是否点中了线条
     */
    private var touchingLine = false

    /**
     * 每条线条对应的文本内容，顺序与线条顺序对应
     */
    var strings: List<String>? = null

    /**
     * Last tap on a closed polygon, read by onDraw for edge hit testing; setting it to null also
     * tells touchLineAction that no edge is picked.
     */
    private var touchPoint: Point? = null
        set(value) {
            field = value
            if (value == null ||
                (value is List<*> && value.isEmpty()) ||
                (value is Map<*, *> && value.isEmpty())
            ) {
                touchLineAction?.invoke(null)
            }
        }

    /**
     * 是否可点击线条
     */
    var canTouchLine: Boolean = false
        set(value) {
            // Turning edge picking off drops the stored tap, which in turn reports a null pick
            // through the touchPoint setter.
            field = value
            if (!value) {
                touchPoint = null
            }
        }

    /**
     * 端点半径
     */
    private val pointRadius = (Logger.AdLog.dp2px(8) / 2).toFloat()

    /**
     * 端点轮廓宽度
     */
    private val outlineWidth = (Logger.AdLog.dp2px(8) / 2).toFloat()

    /**
     * 触摸点和端点的容差，触摸在端点范围内的判定为触摸了该点，省去了精确操作的麻烦
     */
    private val touchTolerance = 2 * (pointRadius + outlineWidth)

    /**
     * 罩布线条宽度
     */
    private val lineWidth = Logger.AdLog.dp2px(4).toFloat()

    /**
     * 罩布线条颜色
     */
    private val lineColor = Color.parseColor("#4682F4")


    /**
     * 多边形背景填充颜色（半透明）。由于用的是ARGB，当 a = 0.5f 时，透明度降低一半
     */
    private val fillColor = Color.argb(
        (0.5f * (Color.alpha(lineColor) and 0xff)).toInt(),
        Color.red(lineColor) and 0xff,
        Color.green(lineColor) and 0xff,
        Color.blue(lineColor) and 0xff,
    )

    /**
     * 点中的线条颜色
     */
    private val selectedColor = Color.parseColor("#EFA418")

    /**
     * 绘制文本大小
     */
    private val textSize = Logger.AdLog.dp2px(15)

    /**
     * 绘制文本偏移
     */
    private val textOffset = (0.8 * textSize).toInt()

    init {
        Logger.AdLog.dp2px(10)
    }

    /**
     * 文本颜色
     */
    private val textColor = Color.parseColor("#F1BB3A")

    /**
     * 是否开启绘制
     */
    var draw = true

    /**
     * 是否允许操作
     */
    var operate = true

    /**
     * Vertices in tap order; when closed, the last element is points[0] itself, so n distinct
     * vertices give n + 1 entries and n edges.
     */
    val points by lazy {
        mutableListOf<Point>()
    }
    private val path by lazy {
        Path()
    }
    private val txtPath by lazy {
        Path()
    }
    /**
     * One Paint is shared by every drawing step, so onDraw sets style, colour and stroke width
     * again before each draw.
     */
    private val paint by lazy {
        Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.FILL_AND_STROKE
            // 绘制文本 begin
            it.textSize = textSize.toFloat()
            it.textAlign = Paint.Align.CENTER
            it.isFakeBoldText = true
            // 绘制文本 end
        }
    }

    /**
     * Draw order matters: fill first, then edges and their text, then vertices, so vertices sit on
     * top of the lines.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!draw) {
            return
        }


        var centerX = 0
        var centerY = 0
        if (isClosed()) {
            // 绘制多边形区域
            path.reset()
            path.lineTo(points[0].x.toFloat(), points[0].y.toFloat())
            // 求取多边形的中心点
            var minX = points[0].x
            var minY = points[0].y
            var maxX = points[0].x
            var maxY = points[0].y
            // Tracks the bounding box while building the path; for (0,0),(100,0),(100,50),(0,0)
            // the centre becomes (50,25), which the text placement below compares against.
            for (i in 1..points.lastIndex) {
                path.lineTo(points[i].x.toFloat(), points[i].y.toFloat())
                if (points[i].x < minX) {
                    minX = points[i].x
                }
                if (points[i].y < minY) {
                    minY = points[i].y
                }
                if (points[i].x > maxX) {
                    maxX = points[i].x
                }
                if (points[i].y > maxY) {
                    maxY = points[i].y
                }
            }
            centerX = (minX + maxX) / 2
            centerY = (minY + maxY) / 2
            path.close()
            paint.color = fillColor
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)
        }

        // Reset on every pass so that at most one edge, the first in vertex order within reach of
        // the tap, is highlighted.
        touchingLine = false
        for (i in 1..points.lastIndex) {
            // 绘制连线
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.color = lineColor
            paint.strokeWidth = lineWidth
            if (canTouchLine && isClosed() && !touchingLine) {
                if (touchPoint != null && (touchPoint !is List<*> || (touchPoint as List<*>).isNotEmpty()) && (touchPoint !is Map<*, *> || (touchPoint as Map<*, *>).isNotEmpty())) {
                    val x1 = points[i - 1].x
                    val y1 = points[i - 1].y
                    val x2 = points[i].x
                    val y2 = points[i].y
                    val line1 = touchPoint!!
                    // For a vertical segment the touch y is kept within the segment's ends. Otherwise the
                    // touch is projected onto the line y = kx + b through both endpoints, and the
                    // result is kept within the segment's ends.
                    val distance = if (x1 == x2) {
                        val yc = line1.y.coerceIn(minOf(y1, y2), maxOf(y1, y2))
                        abs(sqrt(((line1.x - x1) * (line1.x - x1) + (line1.y - yc) * (line1.y - yc)).toDouble()).toInt())
                    } else {
                        // Slope and intercept of the edge's line; x1 != x2 here, so the division
                        // is safe.
                        val k = (y2 - y1) / (x2 - x1).toFloat()
                        val b = y1 - k * x1
                        // 触摸点到直线的垂足
                        val x2n = ((k * line1.y + line1.x - k * b) / (k * k + 1)).coerceIn(minOf(x1, x2).toFloat(), maxOf(x1, x2).toFloat())
                        val y2n = k * x2n + b
                        abs(sqrt(((line1.x - x2n) * (line1.x - x2n) + (line1.y - y2n) * (line1.y - y2n)).toDouble()).toInt())
                    }
                    // A tap counts as on the edge within three line widths; touchLinePending is
                    // cleared so the callback fires once per tap, not on every redraw.
                    if (distance <= 3 * lineWidth) {
                        touchingLine = true
                        paint.color = selectedColor
                        if (touchLinePending) {
                            touchLinePending = false
                            touchLineAction?.invoke(Pair(points[i - 1], points[i]))
                        }
                    }
                }
            }
            canvas.drawLine(
                points[i - 1].x.toFloat(),
                points[i - 1].y.toFloat(),
                points[i].x.toFloat(),
                points[i].y.toFloat(),
                paint,
            )

            // 绘制当前线条对应的文本 begin
            if (isClosed() && !strings.isNullOrEmpty() && i <= strings!!.size) {
                if (points.size > 1) {
                    paint.color = textColor
                    paint.style = Paint.Style.FILL
                    txtPath.reset()
                    var x1e = points[i - 1].x
                    var y1e = points[i - 1].y
                    var x2e = points[i].x
                    var y2e: Int
                    // 文本路径从 x 较小的端点开始
                    if (x1e <= x2e) {
                        y2e = points[i].y
                    } else {
                        // Swapping endpoints makes the text path run left to right, since
                        // drawTextOnPath follows the path direction.
                        var tmp = x1e
                        x1e = x2e
                        x2e = tmp
                        y2e = y1e
                        y1e = points[i].y
                    }
                    var xm = (x1e + x2e) / 2
                    var ym = (y1e + y2e) / 2
                    // For a vertical edge this float division gives positive or negative infinity,
                    // so it can still fall into the first or third branch below.
                    val kNow = (y2e - y1e) / ((x2e - x1e).toFloat())
                    // Pushes text outward from the bounding box centre: edges rising to the right
                    // in the upper left move left, near-flat edges in the lower left move down,
                    // and edges falling to the right in the lower right move right.
                    if (kNow > 0 && xm <= centerX && ym <= centerY) {
                        x1e -= textOffset
                        x2e -= textOffset
                    } else if (kNow in -0.5..0.5 && xm <= centerX && ym >= centerY) {
                        y2e += textOffset
                        y1e += textOffset
                    } else if (kNow < 0 && xm >= centerX && ym >= centerY) {
                        x1e += textOffset
                        x2e += textOffset
                    }
                    xm = (x1e + x2e) / 2
                    ym = (y1e + y2e) / 2

                    // 靠近边缘时整体偏移文本
                    if (ym <= textSize) {
                        y1e += textSize
                        y2e += textSize
                    } else if (xm <= textSize) {
                        x1e += textSize
                        x2e += textSize
                    }

                    val lxe = Pair(
                        Point(x1e, y1e),
                        Point(x2e, y2e),
                    )

                    txtPath.moveTo(lxe.first.x.toFloat(), lxe.first.y.toFloat())
                    txtPath.lineTo(lxe.second.x.toFloat(), lxe.second.y.toFloat())
                    canvas.drawTextOnPath(strings!![i - 1], txtPath, 0f, 0f, paint)
                }
            }
            // 绘制当前线条对应的文本 end
        }

        // No edge was within reach of the pending tap, so the pick is reported as null.
        if (touchLinePending) {
            touchLinePending = false
            touchLineAction?.invoke(null)
        }

        // 逆序绘制端点
        for (i in points.lastIndex downTo 0) {
            val x = points[i].x.toFloat()
            val y = points[i].y.toFloat()

            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            canvas.drawOval(
                x - pointRadius,
                y - pointRadius,
                x + pointRadius,
                y + pointRadius,
                paint,
            )
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = outlineWidth
            // The first vertex is outlined in the highlight colour, marking where to tap to close
            // the polygon.
            paint.color = if (i == 0) selectedColor else lineColor
            canvas.drawOval(
                x - pointRadius - outlineWidth / 2,
                y - pointRadius - outlineWidth / 2,
                x + pointRadius + outlineWidth / 2,
                y + pointRadius + outlineWidth / 2,
                paint,
            )
        }
    }


    /**
     * Records the new width and notifies the listener on every size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        vWidth = w
        widthChangeAction?.invoke()
    }

    /**
     * 抬起手指时添加端点或点选线条
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!operate) {
            return super.onTouchEvent(event)
        }
        // Only ACTION_UP acts, but true is returned for every event so the view keeps getting the
        // gesture through to the lift.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                dirty = false

                /**
                 * 绘制多边形
                 */
                when {
                    /**
                     * 未闭合时添加端点
                     */
                    !isClosed() -> {
                        touchPoint = null
                        if (points.size > 0) {
                            val x = event.x
                            val y = event.y
                            // Hit test is a square of half side touchTolerance around the first
                            // vertex.
                            if (x >= points[0].x - touchTolerance && x <= points[0].x + touchTolerance && y >= points[0].y - touchTolerance && y <= points[0].y + touchTolerance) { // 点击第一个点
                                // Closing needs at least three vertices; with fewer, a tap near
                                // the first vertex adds nothing and triggers no redraw.
                                if (points.size > 2) {
                                    // 同时具备首位点则代表闭合
                                    points.add(points[0])
                                    pointChangeAction?.invoke(points)
                                    dirty = true
                                }
                                if (dirty) {
                                    invalidate()
                                }
                                return true
                            }
                        }
                        // A tap anywhere else on an open polygon adds a vertex at the truncated
                        // touch position.
                        points.add(Point(event.x.toInt(), event.y.toInt()))
                        pointChangeAction?.invoke(points)
                        dirty = true
                    }

                    // On a closed polygon the tap is only stored; the edge hit test and the
                    // touchLineAction call happen in the next onDraw. When edge picking is off,
                    // taps on a closed polygon do nothing.
                    canTouchLine -> {
                        touchPoint = Point(event.x.toInt(), (event.y.toInt()))
                        dirty = true
                        touchLinePending = true
                    }
                }
                if (dirty) {
                    invalidate()
                }
            }

        }
        return true
    }

    /**
     * Goes through the setter, so listeners receive a null pick.
     */
    fun clearTouchPoint(){
        touchPoint = null
    }

    /**
     * The polygon as it stood when the user last saved it; undo and clear leave it as it is.
     */
    val savedPoints = mutableListOf<Point>()

    /**
     * Replaces savedPoints with the current vertices; the same Point instances end up in both
     * lists.
     */
    fun savePoints() {
        savedPoints.clear()
        savedPoints.addAll(points)
    }

    /**
     * Closed means at least two entries and a last vertex with the same coordinates as the first.
     */
    fun isClosed(): Boolean {
        return (points.size > 1 && points[0].x == points[points.lastIndex].x && points[0].y == points[points.lastIndex].y)
    }
}
