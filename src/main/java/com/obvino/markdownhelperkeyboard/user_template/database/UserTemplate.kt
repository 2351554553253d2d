package com.obvino.markdownhelperkeyboard.user_template.database

/** One user template: a row of user_template. Id 0 is stored as a new row. */
data class UserTemplate(
    val id: Int,
    val word: String,
    val reading: String,
    val posIndex: Int,
    val posScore: Int
)
