package com.obvino.custom_keyboard.data

/**
 * The tap or one of up to seven slots around a circular-flick key, stored by name in
 * circular_flick_mappings.circularDirection.
 */
enum class CircularFlickDirection {
    TAP,
    SLOT_0,
    SLOT_1,
    SLOT_2,
    SLOT_3,
    SLOT_4,
    SLOT_5,
    SLOT_6;

    companion object {
        /** The first count slots, in order; the tap is not among them. */
        fun slots(count: Int): List<CircularFlickDirection> =
            listOf(SLOT_0, SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6).take(count.coerceIn(0, 7))
    }
}
