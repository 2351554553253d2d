package unnamed

/**
 * The character types whose candidates get their own indicator style. id (also read as key) names
 * the type in the stored keys candidate_character_<id>_color_light/_dark and _line_style.
 */
enum class CandidateItem6(@JvmField val key: String, val defaultLineStyle: CandidateLineStyle) {
    KATAKANA("katakana", CandidateLineStyle.UNDERLINE),
    FULL_WIDTH("full_width", CandidateLineStyle.UNDERLINE),
    HALF_WIDTH("half_width", CandidateLineStyle.UNDERLINE),
    HALF_KATAKANA("half_katakana", CandidateLineStyle.UNDERLINE);

    val id: String get() = key
}
