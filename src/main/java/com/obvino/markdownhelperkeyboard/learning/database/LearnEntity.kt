package com.obvino.markdownhelperkeyboard.learning.database

/** One learned conversion: a row of learn_table. A null id lets SQLite assign one on insert. */
data class LearnEntity(
    val input: String,
    val out: String,
    val score: Int,
    val leftId: Short?,
    val rightId: Short?,
    val usageCount: Int,
    val lastUsedAt: Long,
    val isPhrase: Boolean,
    val id: Int?
)
