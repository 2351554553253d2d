package com.obvino.core.ui.font

/**
 * The keyboard font as last applied: its family name (null for the system font) and a revision
 * that grows with each apply, so views can tell a new font from the one they already use.
 */
data class KeyboardFontSnapshot(
    val fontFamily: String? = null,
    val revision: Long = 0L
)
