package com.obvino.markdownhelperkeyboard.system_user_dictionary.database

/** One entry of the user's additions to the system dictionary: a row of system_user_dictionary_entry. */
data class SystemUserDictionaryEntry(
    val id: Int,
    val yomi: String,
    val tango: String,
    val score: Int,
    val leftId: Int,
    val rightId: Int,
    val createdAt: Long,
    val updatedAt: Long
)
