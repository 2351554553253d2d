package unnamed

/**
 * The morse keyboard's settings as read from the preferences: guide, side keys, input style and
 * timing (words per minute, boundary and straight-key thresholds in ms), key order and pad
 * geometry (percent and dp), tone (Hz, percent volume) and vibration.
 */
data class MorseSettings(
    @JvmField val beginnerGuide: Boolean,
    @JvmField val sideKeys: MorseLayoutConfig,
    @JvmField val style: MorseStyle,
    @JvmField val wpm: Int,
    @JvmField val autoBoundary: Boolean,
    @JvmField val boundaryMs: Int,
    @JvmField val straightThresholdMs: Int,
    @JvmField val dashFirst: Boolean,
    @JvmField val padWidth: Int,
    @JvmField val padHeight: Int,
    @JvmField val padGap: Int,
    @JvmField val oneHand: Boolean,
    @JvmField val sound: Boolean,
    @JvmField val frequency: Int,
    @JvmField val volume: Int,
    @JvmField val vibration: Boolean
)
