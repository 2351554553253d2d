package com.obvino.core.domain.flick

/**
 * The thresholds a flick gesture is judged by: how far a finger must move to flick (px), how long
 * it must stay for a long press, and how soon a second tap counts as a double tap (ms).
 */
data class GestureSessionConfig(
    val flickThresholdPx: Float,
    val longPressTimeoutMs: Long,
    val doubleTapTimeoutMs: Long
)
