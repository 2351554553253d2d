package com.obvino.core.ui.skin

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.obvino.core.domain.skin.KeyboardSkinId

/** How a key is drawn under a skin: a letter key, a function key or the space bar. */
enum class SkinKeyRole {
    CHARACTER,
    MODIFIER,
    SPACE
}

/**
 * The colours of a skin: the panel background, the fill of character and modifier keys, and the
 * label colours of character, modifier and space keys.
 */
data class SkinPalette(
    val background: Int,
    val key: Int,
    val modifierKey: Int,
    val text: Int,
    val specialText: Int,
    val spaceText: Int
)

/**
 * A keyboard skin: its palette, and the drawables it paints behind the whole keyboard and behind
 * each key. The drawables are plain shapes in the palette's colours.
 */
class KeyboardSkin(
    val id: KeyboardSkinId,
    val palette: SkinPalette
) {
    /** The panel behind the keys, filled with the background colour. */
    fun keyboardDrawable(resources: Resources): Drawable =
        GradientDrawable().apply { setColor(palette.background) }

    /**
     * A key of the given role: modifier keys take the modifier fill, character keys and the space
     * bar the key fill. QWERTY keys are narrower, so their corners are rounder by less.
     */
    fun keyDrawable(resources: Resources, qwerty: Boolean = false, role: SkinKeyRole): Drawable =
        GradientDrawable().apply {
            setColor(if (role == SkinKeyRole.MODIFIER) palette.modifierKey else palette.key)
            cornerRadius = (if (qwerty) 5f else 6f) * resources.displayMetrics.density
        }
}
