/*
 * Loads a custom keyboard layout by taking the first value from converterHolder's flow for the
 * layout's id, suspending until a value arrives, and returning it converted by convertLayout.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.first

internal class LayoutLoader2(
    private val service: IMEService,
    private val layout: CustomKeyboardLayout,
) {
    suspend operator fun invoke(): Any? {
        val repository = service.converterHolder
        val stored = service.converterHolder.observeKeyboardLayout(layout.layoutId)
        val keyboardLayout = stored.first()
        return repository.convertLayout(keyboardLayout)
    }
}
