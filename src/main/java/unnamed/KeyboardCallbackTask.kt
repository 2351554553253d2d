package unnamed

import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A view model's background job; kind picks it: 2 deletes the whole clipboard history, 12 deletes
 * every NG word, 19 loads the macro that the macro editor opened, 21 lists the saved custom layouts
 * on the keyboard size screen, 22 deletes every user dictionary word and 24 every user template.
 */
class KeyboardCallbackTask(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            // The clipboard DAO's delete-all statement (PutEntryAction kind 7).
            2 -> performSuspending((target as ClipboardHistoryViewModel).repository.dao.database, false, true, PutEntryAction(7))
            12 -> execute((target as NgWordViewModel).dao.database, "DELETE FROM ng_word")
            19 -> {
                val viewModel = target as MacroEditorViewModel
                // A new macro (id 0) has no row and keeps the empty editor state.
                if (viewModel.macroId != 0L) {
                    val macro = performSuspending(viewModel.repository.dao.database, true, false, DatabaseQueryFunction(viewModel.macroId, 17.toByte())) as TextMacro?
                    if (macro != null) {
                        viewModel.applyMacroData(macro)
                    }
                }
            }
            21 -> {
                val fragment = target as UnifiedKeyboardSettingsFragment
                fragment.settingsState.observeEntries().collect { layouts: List<CustomKeyboardLayout> ->
                    fragment.customLayouts = layouts
                    // A guess at the picker's form: a Spinner of the layout names in customBox, its
                    // picks taken by SpinnerSelectionListener's default kind; the saved id, else the first.
                    val index = layouts.indexOfFirst { it.stableId == fragment.customLayoutId }.coerceAtLeast(0)
                    val spinner = Spinner(fragment.customBox.context)
                    spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, layouts.map { it.name })
                    spinner.setSelection(index, false)
                    spinner.onItemSelectedListener = SpinnerSelectionListener(fragment, 6.toByte())
                    fragment.customBox.removeAllViews()
                    fragment.customBox.addView(spinner)
                    fragment.customLayoutId = layouts.getOrNull(index)?.stableId
                    fragment.selectCustomLayout()
                }
            }
            22 -> execute((target as UserDictionaryViewModel).repository.dao.getDatabase(), "DELETE FROM user_word")
            24 -> execute((target as UserTemplateViewModel).dao.database, "DELETE FROM user_template")
        }
    }

    private suspend fun execute(database: RoomDatabase, sql: String) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
