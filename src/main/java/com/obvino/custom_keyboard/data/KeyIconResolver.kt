package com.obvino.custom_keyboard.data

import android.net.Uri
import android.widget.ImageView

/**
 * The icon a custom key shows: its override icon (a built-in drawable by name or a user image
 * file) when it has one, else its own drawable.
 */
object KeyIconResolver {
    /** True when the key carries an icon chosen in the key editor. */
    @JvmStatic
    fun hasIconOverride(keyData: KeyData): Boolean = keyData.iconRef?.isOverride == true

    @JvmStatic
    fun hasIcon(keyData: KeyData): Boolean = hasIconOverride(keyData) || keyData.drawableResId != null

    /** Shows the key's icon in view; a built-in name outside the allow list falls back to the key's drawable. */
    @JvmStatic
    fun setImage(view: ImageView, keyData: KeyData) {
        val ref = keyData.iconRef?.takeIf { it.isOverride }
        if (ref != null && ref.type == KeyIconType.USER_IMAGE_FILE) {
            // A content or file URI, or a plain path; ImageView opens all three.
            view.setImageURI(Uri.parse(ref.value))
            return
        }
        val builtIn = ref?.let { r -> KeyIconBuiltInDrawable.allowList.firstOrNull { it.resourceName == r.value }?.resId }
        val resId = builtIn ?: keyData.drawableResId
        if (resId != null) view.setImageResource(resId)
    }

    /** The text a key without an icon shows. */
    @JvmStatic
    fun resolvedLabelForRendering(keyData: KeyData): String = keyData.label

    /** A user's picture keeps its own colours; drawables take the label tint. */
    @JvmStatic
    fun shouldTintIcon(keyData: KeyData): Boolean =
        keyData.iconRef?.takeIf { it.isOverride }?.type != KeyIconType.USER_IMAGE_FILE
}
