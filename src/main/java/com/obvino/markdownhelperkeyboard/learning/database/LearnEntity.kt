package com.obvino.markdownhelperkeyboard.learning.database

/** One learned conversion: a row of learn_table. A null id lets SQLite assign one on insert. */
data class LearnEntity(
    val input: String,
    val out: String,
    val score: Int,
    val leftId: Short? = null,
    val rightId: Short? = null,
    val usageCount: Int = 0,
    val lastUsedAt: Long = 0,
    val isPhrase: Boolean = false,
    val id: Int? = null
)
