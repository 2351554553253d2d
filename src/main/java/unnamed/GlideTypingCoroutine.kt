/*
 * Decodes a glide gesture by passing the view's pointers, proximity info and current layout name
 * to the view's decoder, cast to GlideTypingEngine.
 */
package unnamed

import com.obvino.qwerty_keyboard.glide.QwertyInputPointers
import com.obvino.qwerty_keyboard.glide.QwertyKeyboardProximityInfo
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView

class GlideTypingCoroutine(
    private val value: QWERTYKeyboardView,
    private val pointers: QwertyInputPointers,
    private val proximityInfo: QwertyKeyboardProximityInfo,
    private val mode: Byte
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): GlideResult {
        // Mode 0 calls the engine with 12 and any other mode with 6; the branches are otherwise
        // identical.
        when (mode) {
            0.toByte() -> {
                val engine = value.decoder as GlideTypingEngine
                // The provider is cast to a function and its result to String, so a decoder or
                // result of another type throws ClassCastException.
                val layoutName = (value.layoutNameProvider as () -> Any?).invoke() as String
                return engine.decode(pointers, proximityInfo, layoutName, 12)
            }
            else -> {
                val engine = value.decoder as GlideTypingEngine
                val layoutName = (value.layoutNameProvider as () -> Any?).invoke() as String
                return engine.decode(pointers, proximityInfo, layoutName, 6)
            }
        }
    }
}
