package com.obvino.core.ui.skin

import com.obvino.core.domain.skin.KeyboardSkinId

/** The skins by id. DEFAULT has none: the keyboard then follows its theme. */
object KeyboardSkinRegistry {
    private val skins: Map<KeyboardSkinId, KeyboardSkin> = listOf(
        KeyboardSkin(
            KeyboardSkinId.CUPERTINO_CLASSIC,
            SkinPalette(0xFFC9CED6.toInt(), 0xFFFDFDFE.toInt(), 0xFFABB2BD.toInt(), 0xFF000000.toInt(), 0xFF000000.toInt(), 0xFF000000.toInt())
        ),
        KeyboardSkin(
            KeyboardSkinId.CUPERTINO_LIGHT,
            SkinPalette(0xFFD1D4D9.toInt(), 0xFFFFFFFF.toInt(), 0xFFADB3BC.toInt(), 0xFF000000.toInt(), 0xFF1C1C1E.toInt(), 0xFF3C3C43.toInt())
        ),
        KeyboardSkin(
            KeyboardSkinId.CUPERTINO_DARK,
            SkinPalette(0xFF2C2C2E.toInt(), 0xFF6C6C70.toInt(), 0xFF464649.toInt(), 0xFFFFFFFF.toInt(), 0xFFEBEBF5.toInt(), 0xFFD1D1D6.toInt())
        )
    ).associateBy { it.id }

    /** The skin of id, or null for DEFAULT and null. */
    @JvmStatic
    fun find(id: KeyboardSkinId?): KeyboardSkin? = id?.let { skins[it] }
}
