package com.obvino.qwerty_keyboard.glide

/** A QWERTY key as glide typing measures it: the centre of its bounds, in keyboard pixels. */
data class QwertyKeyProximity(val centerX: Int, val centerY: Int)
