package com.obvino.core.ui.font

import android.graphics.Typeface

/**
 * The keyboard font as last applied: its family name (null for the system font), a revision
 * that grows with each apply, so views can tell a new font from the one they already use, and
 * the loaded typeface when the font came from a file.
 */
data class KeyboardFontSnapshot(
    val fontFamily: String? = null,
    val revision: Long = 0L,
    val typeface: Typeface? = null
)
