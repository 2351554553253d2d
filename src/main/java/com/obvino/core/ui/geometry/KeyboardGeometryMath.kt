/*
 * Stateless arc, split-gap and rotation math for the keyboard; degenerate or non-finite inputs
 * give zero results or unchanged deltas rather than NaN.
 */
package com.obvino.core.ui.geometry

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 分割間隔と曲率のための幾何計算。
 */
object KeyboardGeometryMath {
    /**
     * 中央基準の円弧を計算する。
     *
     * x は中央からの距離で、中央が基準高さ、端へ向かって direction 側にずれる。
     * 戻り値は円弧上の Y オフセットと接線の回転角度。
     */
    fun curve(
        x: Float,
        halfWidth: Float,
        curveDegrees: Float,
        mirrored: Boolean,
        direction: KeyboardCurveDirection = KeyboardCurveDirection.DOWN
    ): KeyboardCurvePoint {
        if (halfWidth <= 0f || curveDegrees <= 0f || !halfWidth.isFinite() || !x.isFinite()) {
            return KeyboardCurvePoint(0f, 0f)
        }
        // The radius is chosen so the arc's tangent at the edge equals curveDegrees, capped at 25:
        // halfWidth 100 and 25° give a radius of about 236.6.
        val radiusForCurve = halfWidth / sin(Math.toRadians(curveDegrees.coerceIn(0f, KeyboardGeometry.MAX_CURVE_DEGREES.toFloat()).toDouble())).toFloat()
        // Negative x clamps to 0, so callers pass a distance from the centre.
        val bounded = x.coerceIn(0f, halfWidth)
        val offset = radiusForCurve - sqrt(max(0f, radiusForCurve * radiusForCurve - bounded * bounded))
        // At x = halfWidth this gives exactly the curve angle, and the offset there is about 22.2
        // for the example radius.
        val angle = Math.toDegrees(asin((bounded / radiusForCurve).coerceIn(-1f, 1f)).toDouble()).toFloat()
        // UP flips the sign of both offset and rotation.
        val directional = if (direction == KeyboardCurveDirection.UP) -1f else 1f
        return KeyboardCurvePoint(
            offsetY = offset * directional,
            rotationDegrees = if (mirrored) -angle * directional else angle * directional
        )
    }

    /**
     * 正の splitPercent を width に対する gap 割合として解釈する。
     * padding の 10 倍を差し引いた幅を上限とする。
     *
     * @return 分割間隔（px）
     */
    fun effectiveSplitGap(width: Float, splitPercent: Int, padding: Float): Float {
        if (!width.isFinite() || width <= 0f) return 0f
        val desired = splitPercent.coerceIn(0, KeyboardGeometry.MAX_SPLIT_PERCENT) * width / 100f
        // For example, width 1000, split 30 and padding 8 give a desired 300 and a cap of 920, so
        // the gap is 300.
        val maximum = max(0f, width - max(0f, padding) * 10f)
        return minOf(desired, maximum)
    }

    /**
     * キーボード本体を回転するとき、親座標のデルタをローカルの translationX/Y へ変換する。
     *
     * dx' = x * cosθ + y * sinθ
     * dy' = -x * sinθ + y * cosθ
     */
    fun localDelta(x: Float, y: Float, angleDegrees: Float): Pair<Float, Float> {
        // Zero angle skips trig; other angles rotate by −θ, so 90° maps (10, 0) to about (0, −10).
        if (angleDegrees == 0f) return x to y
        val radians = Math.toRadians(angleDegrees.toDouble())
        val cosine = cos(radians).toFloat()
        val sine = sin(radians).toFloat()
        return (x * cosine + y * sine) to (-x * sine + y * cosine)
    }
}
