/*
 * Runs one of two jobs picked by variant. Variant 0 forwards each value of the flow at index into
 * a shared channel, tagged with that index. Any other variant handles a physical key press after a
 * short delay and maps it to text. That text goes either to the service's special-input handling
 * or into its input string flow.
 */
package unnamed

import android.view.KeyEvent
import com.obvino.core.domain.physical_keyboard.KanaDakutenComposer
import com.obvino.core.domain.physical_keyboard.PhysicalKanaMapper
import com.obvino.core.domain.physical_keyboard.PhysicalKeyboardInputMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import java.util.concurrent.atomic.AtomicInteger

class PhysicalKeyPressHandler(
    private val variant: Byte,
    private val index: Int,
    private val target: Any,
    private val payload: Any,
    private val extra: Any,
) {
    suspend fun run() {
        when (variant) {
            0.toByte() -> {
                val flows = target as Array<Flow<*>>
                // Each collector decrements counter exactly once in finally, so a failing or
                // cancelled flow still counts toward closing the channel.
                val counter = payload as AtomicInteger
                val request = extra as SendChannel<IndexedValue<Any?>>
                try {
                    flows[index].collect { request.send(IndexedValue(index, it)) }
                } finally {
                    // The last finished flow closes the request
                    if (counter.decrementAndGet() == 0) request.close(null)
                }
            }
            else -> {
                val service = target as IMEService
                val f = service.inputStringFlow
                val event = payload as KeyEvent

                delay(32)

                // In KANA mode, index is resolved with the shift state and the unicode char for
                // meta state 0; a null mapping drops the key.
                if (service.physicalInputMode == PhysicalKeyboardInputMode.KANA) {
                    val map =
                        PhysicalKanaMapper.resolve(index, event.isShiftPressed, event.getUnicodeChar(
                            0
                        )) ?: return
                    // When the service does not consume the kana, the mapped kana is composed onto
                    // the current input string.
                    if (!service.handleSpecialInput(map)) f.update { KanaDakutenComposer.append(it as String, map) }
                } else {
                    val pair = service.mapPhysicalKey(index, event) ?: return
                    Logger2.debug(emptyArray<Any>())
                    // Outside KANA mode, the mapped text replaces the input string instead of
                    // being appended to it.
                    if (!service.handleSpecialInput(pair.first as String)) f.update { _ -> pair.first }
                }
            }
        }
    }
}
