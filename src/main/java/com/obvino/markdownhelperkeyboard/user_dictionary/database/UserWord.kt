package com.obvino.markdownhelperkeyboard.user_dictionary.database

/** One user dictionary word: a row of user_word. Id 0 is stored as a new row. */
data class UserWord(
    val id: Int,
    val word: String,
    val reading: String,
    val posIndex: Int,
    val posScore: Int
)
