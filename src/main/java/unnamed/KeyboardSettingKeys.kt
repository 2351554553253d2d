package unnamed

/**
 * Where each keyboard's size and position are stored. The tenkey and QWERTY keyboards (QWERTY
 * also for romaji) keep them under individual preference keys, per orientation; the others keep
 * them in WindowBoundsStore under their SettingOverride.
 */
object KeyboardSettingKeys {
    /** The bounds-store entry of a keyboard, or null for one with individual keys. */
    @JvmStatic
    fun presetFor(kind: SettingKey): SettingOverride? = when (kind) {
        SettingKey.QWERTY, SettingKey.ROMAJI, SettingKey.TENKEY -> null
        SettingKey.SUMIRE -> SettingOverride.SUMIRE
        SettingKey.GOJUON -> SettingOverride.GOJUON
        SettingKey.CUSTOM -> SettingOverride.CUSTOM
        SettingKey.MORSE -> SettingOverride.MORSE
    }

    /**
     * The individual keys of a keyboard without a bounds-store entry: "qwerty_" or "keyboard_"
     * keys with the orientation in them, such as "qwerty_height_landscape_dp".
     */
    @JvmStatic
    fun keysFor(kind: SettingKey, landscape: Boolean): SettingKeys {
        val prefix = if (kind == SettingKey.QWERTY || kind == SettingKey.ROMAJI) "qwerty" else "keyboard"
        val orientation = if (landscape) "landscape" else "portrait"
        return SettingKeys(
            "${prefix}_height_${orientation}_dp",
            "${prefix}_width_percent_$orientation",
            "${prefix}_vertical_offset_${orientation}_dp",
            "${prefix}_start_padding_${orientation}_dp",
            "${prefix}_end_padding_${orientation}_dp",
            "${prefix}_align_end_$orientation"
        )
    }
}

/** The keyboards whose bounds WindowBoundsStore keeps. */
enum class SettingOverride {
    SUMIRE,
    GOJUON,
    CUSTOM,
    MORSE
}

/** The preference keys of one keyboard's height, width, bottom offset, margins and end alignment. */
class SettingKeys(
    @JvmField val heightKey: String,
    @JvmField val widthPercentKey: String,
    @JvmField val verticalOffsetKey: String,
    @JvmField val marginStartKey: String,
    @JvmField val marginEndKey: String,
    @JvmField val alignEndKey: String
)
