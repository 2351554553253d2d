package unnamed

import com.obvino.core.domain.state.InputMode
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.custom_keyboard.data.KeyboardInputMode
import kotlinx.coroutines.Job

/**
 * The state of one keyboard slot: its saved layout config, its inflated views and candidate
 * adapter, the ten-key/QWERTY mode it shows and the input mode of its keys.
 */
class KeyboardState(
    @JvmField val slotId: KeyId,
    @JvmField var layoutConfig: SlotConfig,
    @JvmField val views: FloatingKeyboardBinding,
    @JvmField val adapter: ExecutorHolder,
    @JvmField var currentMode: TenKeyQWERTYMode,
    @JvmField var inputMode: InputMode,
    @JvmField var useRomajiKeyboard: Boolean,
    @JvmField var qwertyMode: KeyboardInputMode,
) {
    /** Whether the slot's custom layout types directly, without conversion. */
    @JvmField var directMode: Boolean = false
    /** The mode last shown on the slot's views. */
    @JvmField var activeMode: TenKeyQWERTYMode = currentMode
    @JvmField var isToggled: Boolean = false
    @JvmField var inputState: SlotInputState = SlotInputState(3, false)
    @JvmField var layoutJob: Job? = null
    @JvmField var enabled: Boolean = false
    /** Run once when the slot is next disabled. */
    @JvmField var onDisabled: (() -> Unit)? = null
}
