package unnamed

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 4 deletes a zero-query group with its candidates. Kind 10 is the Sumire special key
 * editor's reset: it deletes the stored action overrides of the chosen key and input mode and
 * reads them again.
 */
class SuspendTaskContinuation private constructor(
    private val target: Any,
    private val argument: Any,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CustomZeroQueryGroupViewModel, groupId: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) :
            this(viewModel as Any, groupId as Any, kind)

    constructor(viewModel: KeyboardSettingsRepository, state: SumireEditorState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) :
            this(viewModel as Any, state as Any, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 4) {
            (target as CustomZeroQueryGroupViewModel).repository.deleteKey(argument as String)
            return
        }
        val viewModel = target as KeyboardSettingsRepository
        val state = argument as SumireEditorState
        performSuspending(viewModel.store.actionOverrides.database, false, true) { connection ->
            connection.prepare("DELETE FROM sumire_special_key_action_overrides WHERE layout_type = ? AND input_mode = ?").use {
                it.bindText(1, state.name)
                it.bindText(2, state.mode.name)
                it.step()
            }
        }
        viewModel.onStateChanged()
    }
}
