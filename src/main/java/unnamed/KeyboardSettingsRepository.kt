package unnamed

import unnamed.ColorAndUiUtils.Companion.viewModelScope
import com.obvino.custom_keyboard.data.KeyboardInputMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Sumire special key editor's view model: the key (name) and input mode chosen, and the stored
 * action overrides of that pair, read again whenever the choice changes.
 */
class KeyboardSettingsRepository(val store: KeyboardOverrideStore) : CloseableStore() {
    @JvmField
    val state = MutableStateFlow(SumireEditorState("", KeyboardInputMode.entries.first(), null, emptyList()))

    @JvmField
    val uiState: StateFlow<SumireEditorState> = state

    fun onStateChanged() {
        val chosen = state.value
        viewModelScope.launch {
            val actions = (OverridesLoader(store, 0).invoke() as List<*>)
                .filterIsInstance<SumireSpecialKeyActionOverride>()
                .filter { it.layoutType == chosen.name && it.inputMode == chosen.mode.name }
            // A choice made while reading keeps its own state; only the same choice takes the rows.
            state.update { if (it.name == chosen.name && it.mode == chosen.mode) it.copy(actions = actions) else it }
        }
    }
}
