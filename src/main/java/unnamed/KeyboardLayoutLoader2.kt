/*
 * Loads a custom keyboard layout away from the caller's context and applies it to the keyboard
 * state that started the load, but only if that state is still current. KeyboardLayoutLoader2
 * performs the load and the staleness check. It then builds a LayoutApplyAction and either runs it
 * at once or stores it in onDisabled when the state is enabled. The action checks the mode again
 * when it finally runs.
 */
package unnamed

import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

private class KeyboardLayoutLoader2(
    private val ownerService: IMEService,
    private val startedState: KeyboardState,
    private val expectedTenKeyQWERTYMode: TenKeyQWERTYMode,
    private val requestedLayout: CustomKeyboardLayout,
) {
    suspend fun loadAndApply() {
        val loadedLayout = try {
            withContext(KeyboardDefaults.defaultSettings) {
                LayoutLoader2(
                    service = ownerService,
                    layout = requestedLayout
                ).invoke() as KeyboardLayout
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other exception ends the
            // load.
            throw error
        } catch (error: Exception) {
            // 読み込みに失敗したレイアウトは記録だけして適用しない。
            mj2.m()
            return
        }
        // 読み込み中に状態が切り替わっていたら適用しない。
        if (ownerService.keyboardStates[startedState.slotId] !== startedState ||
            startedState.currentMode != expectedTenKeyQWERTYMode
        ) return
        // キーボード表示を更新する。
        val applyLayout = LayoutApplyAction(
            ownerService,
            startedState,
            expectedTenKeyQWERTYMode,
            loadedLayout
        )
        if (startedState.enabled) {
            startedState.onDisabled = applyLayout
        } else {
            applyLayout()
        }
    }
}

private class LayoutApplyAction(
    private val ownerService: IMEService,
    private val startedState: KeyboardState,
    private val expectedMode: TenKeyQWERTYMode,
    private val layoutResult: KeyboardLayout,
) : () -> Unit {

    override fun invoke() {
        // The mode is checked again because a deferred action can run after the mode has changed.
        if (startedState.currentMode != expectedMode) return
        ownerService.applyKeyboardLayout(startedState.views.customLayoutFloating, layoutResult, true)
    }
}
