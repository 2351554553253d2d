package unnamed

import com.emysti.edou.R

/**
 * The character types whose candidates get their own indicator style. id (also read as key) names
 * the type in the stored keys candidate_character_<id>_color_light/_dark and _line_style.
 */
enum class CandidateItem6(
    @JvmField val key: String,
    val defaultLineStyle: CandidateLineStyle,
    /** The type's name in the indicator colour dialog's title. */
    @JvmField val titleRes: Int
) {
    KATAKANA("katakana", CandidateLineStyle.UNDERLINE, R.string.candidate_indicator_katakana),
    FULL_WIDTH("full_width", CandidateLineStyle.UNDERLINE, R.string.candidate_indicator_full_width),
    HALF_WIDTH("half_width", CandidateLineStyle.UNDERLINE, R.string.candidate_indicator_half_width),
    HALF_KATAKANA("half_katakana", CandidateLineStyle.UNDERLINE, R.string.candidate_indicator_half_katakana);

    val id: String get() = key
}
