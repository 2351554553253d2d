package com.obvino.qwerty_keyboard.glide

/** The points of one glide stroke on the QWERTY keyboard, in keyboard pixels, in the order they were touched. */
class QwertyInputPointers(val points: List<QwertyInputPointerPoint>)
