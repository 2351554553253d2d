/*
 * Holds split and curve settings; normalized() clamps the split to 0–40 and the curve to 0–25 and
 * leaves the other fields unchanged.
 */
package com.obvino.core.ui.geometry

/**
 * 分割間隔と曲率をキーボードのレイアウト用に正規化する immutable な設定値。
 */
data class KeyboardGeometry(
    val splitPercent: Int = 0,
    val curveDegrees: Int = 0,
    val hand: KeyboardCurveHand = KeyboardCurveHand.RIGHT,
    val autoHeight: Boolean = true,
    val curveDirection: KeyboardCurveDirection = KeyboardCurveDirection.DOWN
) {
    /**
     * True when neither split nor curve is positive, so negative values also count as default.
     */
    val isDefault: Boolean
        get() = splitPercent <= 0 && curveDegrees <= 0

    fun normalized(): KeyboardGeometry =
        copy(
            splitPercent = splitPercent.coerceIn(0, MAX_SPLIT_PERCENT),
            // 正規化後の曲率は 0 から MAX_CURVE_DEGREES の範囲に収める。
            curveDegrees = curveDegrees.coerceIn(0, MAX_CURVE_DEGREES)
        )

    companion object {
        const val MAX_SPLIT_PERCENT = 40
        const val MAX_CURVE_DEGREES = 25
    }
}
