package com.obvino.qwerty_keyboard.glide

/** One sampled point of a glide stroke on the QWERTY keyboard, in pixels. */
data class QwertyInputPointerPoint(val x: Int, val y: Int)
