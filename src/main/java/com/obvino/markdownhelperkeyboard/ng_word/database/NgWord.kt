package com.obvino.markdownhelperkeyboard.ng_word.database

/** One NG word: a row of ng_word; matchMode is stored by its name. */
data class NgWord(
    val id: Int,
    val yomi: String,
    val tango: String,
    val matchMode: MatchMode
) {
    enum class MatchMode {
        CONTAIN,
        COMPLETE_MATCH;

        companion object {
            /** A stored name that no mode has reads as COMPLETE_MATCH, the mode of rows from before match modes. */
            fun fromValue(value: String): MatchMode = entries.firstOrNull { it.name == value } ?: COMPLETE_MATCH
        }
    }
}
