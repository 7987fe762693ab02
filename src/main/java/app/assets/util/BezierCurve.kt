package app.assets.util

import android.graphics.Point
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt

class BezierCurve private constructor() {

    /**
     * Points of the quadratic Bézier curve from [start] to [end] pulled towards [control], [step]
     * points per pixel of curve length (at least the two ends). The first point is [start] and the
     * last is [end].
     */
    fun quadraticCurvePoints(start: Point, end: Point, control: Point, step: Float): List<Point> {
        // The curve is never longer than the control polygon nor shorter than the chord, so their
        // mean serves as its length.
        val length = (distance(start, end) + distance(start, control) + distance(control, end)) / 2
        val count = ceil(length * step).toInt().coerceAtLeast(1)
        val points = ArrayList<Point>(count + 1)
        for (i in 0..count) {
            val t = i.toFloat() / count
            val u = 1 - t
            val x = u * u * start.x + 2 * u * t * control.x + t * t * end.x
            val y = u * u * start.y + 2 * u * t * control.y + t * t * end.y
            points.add(Point(x.roundToInt(), y.roundToInt()))
        }
        return points
    }

    private fun distance(a: Point, b: Point): Float {
        val dx = (a.x - b.x).toFloat()
        val dy = (a.y - b.y).toFloat()
        return sqrt(dx * dx + dy * dy)
    }

    companion object {
        val instance: BezierCurve by lazy { BezierCurve() }
    }
}
