package unnamed

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The service's start-up bodies of ImeServiceCoroutine.kt, chosen by kind. SuspendTask2 stage 16
 * launches kinds 9 and 11 to 19 as collectors; KeyboardSetupCoroutine runs kind 20 for the stored
 * custom layouts. Kind 10 is collectMisc, the per-value action that collectEmptyState (kind 11)
 * runs itself, so it is never launched.
 * Guess: no caller names the launched kinds' bodies; they follow that file's order.
 */
class ImeServiceCoroutine(
    private val service: IMEService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            9 -> service.loadNgWords()
            11 -> service.collectEmptyState()
            12 -> service.collectShortCurrent()
            13 -> service.collectPhysicalShortcuts()
            14 -> service.collectTenKeyFlow()
            15 -> service.collectRomajiMap()
            16 -> service.collectCandidateKeys()
            17 -> service.collectFontFlow()
            18 -> service.collectKeyMode()
            19 -> service.collectOrderFlow()
        }
    }

    /** Kind 20: every stored custom layout in sortOrder (collectFlowState reads them from the layout repository). */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): List<CustomKeyboardLayout> = service.collectFlowState() as List<CustomKeyboardLayout>
}
