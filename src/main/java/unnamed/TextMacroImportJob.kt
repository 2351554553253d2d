package unnamed

import android.view.View
import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Kind 17 saves the Sumire special key editor's action overrides for the chosen key and input
 * mode, replacing the stored ones, and reads them again. Kind 27 loads the custom layout that the
 * layout settings screen picked and shows it in its preview.
 */
class TextMacroImportJob private constructor(
    private val target: Any,
    private val argument: Any,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: KeyboardSettingsRepository, state: SumireEditorState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) :
            this(viewModel as Any, state as Any, kind)

    constructor(fragment: UnifiedKeyboardSettingsFragment, layout: CustomKeyboardLayout, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) :
            this(fragment as Any, layout as Any, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 17) {
            val viewModel = target as KeyboardSettingsRepository
            val state = argument as SumireEditorState
            val dao = viewModel.store.actionOverrides
            performSuspending(dao.database, false, true) { connection ->
                connection.prepare("DELETE FROM sumire_special_key_action_overrides WHERE layout_type = ? AND input_mode = ?").use {
                    it.bindText(1, state.name)
                    it.bindText(2, state.mode.name)
                    it.step()
                }
                MultiEntityInsertionAdapter(20.toByte()).insert(connection, state.actions)
            }
            viewModel.onStateChanged()
            return
        }
        val fragment = target as UnifiedKeyboardSettingsFragment
        val repository = fragment.settingsState
        val layout = try {
            repository.convertLayout(repository.observeKeyboardLayout((argument as CustomKeyboardLayout).layoutId).first())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            fragment.showCustomError()
            return
        }
        fragment.customLayout = layout
        // Calls that arrive while the views are not built only keep the layout.
        if (!fragment.viewsReady) return
        fragment.previewHandles.visibility = if (fragment.editMode != null) View.VISIBLE else View.GONE
        fragment.refreshPreview()
        fragment.rebuildBody()
    }
}
