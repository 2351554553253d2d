package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayout

/**
 * A custom layout as KeyboardLayoutUpdate applies it (CoroutineTask2 kind 2): the converted layout
 * and the direct-mode and romaji/English flags that pick the switch keys' icons.
 */
data class KeyboardLayoutResult(
    val layout: KeyboardLayout,
    val isDirectMode: Boolean,
    val isRomajiEnglish: Boolean,
)
