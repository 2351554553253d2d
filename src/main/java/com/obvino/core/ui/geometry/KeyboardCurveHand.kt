package com.obvino.core.ui.geometry

/**
 * 曲率をかけるときの基準になる手。RIGHT なら右端から、LEFT なら左端から曲げる。
 */
enum class KeyboardCurveHand {
    LEFT,
    RIGHT
}
