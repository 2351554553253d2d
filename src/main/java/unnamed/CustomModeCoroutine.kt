/*
 * Waits for the service's custom-key commit delay, then commits the pending custom key only if the
 * keyboard is still in Custom mode and nothing changed meanwhile.
 */
package unnamed

import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.delay

class CustomModeCoroutine(
    private val service: IMEService,
    private val mode: String,
    private val condition: Long
) {
    suspend fun run() {
        delay(service.customKeyCommitDelay())
        // Commit only if the keyboard state did not change while waiting.
        if (service.qwertyModeState.state.value == TenKeyQWERTYMode.Custom) {
            // The pending key must still equal this one and the tracker must still accept this
            // token; active composing or input being processed also skips the commit.
            if (service.pendingCustomKeyState.state.value == mode &&
                service.pendingCommitTracker.isCurrent(condition) &&
                !service.isComposing() &&
                !service.isProcessingInput.get()
            ) {
                service.commitCustomKey(mode)
            }
        }
    }
}
