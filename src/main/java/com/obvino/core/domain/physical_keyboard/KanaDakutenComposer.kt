package com.obvino.core.domain.physical_keyboard

import unnamed.ModifierKind
import unnamed.ObjectEquality

/** Appends a kana typed on a hardware keyboard; ゛ and ゜ voice the kana before them where they can. */
object KanaDakutenComposer {
    fun append(text: String, kana: String): String {
        val modifier = when (kana) {
            "゛" -> ModifierKind.DAKUTEN
            "゜" -> ModifierKind.HANDAKUTEN
            else -> null
        }
        return modifier?.let { ObjectEquality.applyKanaModifier(text, it) } ?: (text + kana)
    }
}
