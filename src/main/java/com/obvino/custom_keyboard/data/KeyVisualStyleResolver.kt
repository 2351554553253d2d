package com.obvino.custom_keyboard.data

import com.obvino.core.ui.skin.SkinKeyRole

/** Which skin role a custom key is drawn with. */
object KeyVisualStyleResolver {
    /**
     * The space key is the space bar, except under the classic skin, where it is drawn like a
     * letter key. Special keys in the special colour style are modifiers; all others are letters.
     */
    @JvmStatic
    fun resolveSkinKeyRole(keyData: KeyData, cupertinoClassic: Boolean): SkinKeyRole = when {
        keyData.action == KeyAction.Space -> if (cupertinoClassic) SkinKeyRole.CHARACTER else SkinKeyRole.SPACE
        keyData.isSpecialKey && keyData.specialKeyColorStyle == SpecialKeyColorStyle.SPECIAL -> SkinKeyRole.MODIFIER
        else -> SkinKeyRole.CHARACTER
    }
}
