package com.obvino.custom_keyboard.data

import com.emysti.edou.R

/** A drawable of the app that a special key may show as its icon; resourceName is stored in KeyIconRef.value. */
data class BuiltInKeyIcon(val resourceName: String, val resId: Int) {
    /** The icon picker filters and lists icons by name. */
    override fun toString(): String = resourceName
}

/** The drawables offered in the key editor's built-in icon picker: the key icons the keyboard itself draws. */
object KeyIconBuiltInDrawable {
    val allowList: List<BuiltInKeyIcon> = listOf(
        BuiltInKeyIcon("backspace_24px", R.drawable.backspace_24px),
        BuiltInKeyIcon("shift_24px", R.drawable.shift_24px),
        BuiltInKeyIcon("baseline_space_bar_24", R.drawable.baseline_space_bar_24),
        BuiltInKeyIcon("baseline_keyboard_return_24", R.drawable.baseline_keyboard_return_24),
        BuiltInKeyIcon("baseline_emoji_emotions_24", R.drawable.baseline_emoji_emotions_24),
        BuiltInKeyIcon("language_24dp", R.drawable.language_24dp),
        BuiltInKeyIcon("settings_voice_24px", R.drawable.settings_voice_24px),
        BuiltInKeyIcon("keyboard_24px", R.drawable.keyboard_24px),
        BuiltInKeyIcon("content_copy_24dp", R.drawable.content_copy_24dp),
        BuiltInKeyIcon("content_paste_24px", R.drawable.content_paste_24px),
        BuiltInKeyIcon("outline_arrow_left_alt_24", R.drawable.outline_arrow_left_alt_24),
        BuiltInKeyIcon("outline_arrow_right_alt_24", R.drawable.outline_arrow_right_alt_24),
        BuiltInKeyIcon("baseline_settings_24", R.drawable.baseline_settings_24),
    )
}
