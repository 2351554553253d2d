/*
 * Adapts one Android TextWatcher to many screens. The constructor pairs a target object with a
 * byte kind. Each of the three callbacks switches on that kind, casts target to the type that kind
 * expects and forwards the edit to it. Most kinds act only in afterTextChanged, where they copy
 * the new text into a search query or a state flow, save it, or rebuild a view. Kind 7 is the only
 * kind that acts both before and after an edit. A target of the wrong type fails with
 * ClassCastException on the first edit, and any kind outside 0 to 18 lands in the user-template
 * branch.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

import com.obvino.custom_keyboard.data.TfbiFlickNode
import com.obvino.custom_keyboard.view.TfbiFlickEditorView
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment

import kotlinx.coroutines.flow.update

/** One text watcher for many targets; [kind] selects how [target] reacts to edits. */
class DispatchingTextWatcher(val target: Any, val kind: Byte) :
    TextWatcher {
    /**
     * Only kind 7 reacts here. Kinds 8 and up are not listed and the when has no else, so for them
     * the call has no effect.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0.toByte() -> {}
            1.toByte() -> {}
            2.toByte() -> {}
            3.toByte() -> {}
            4.toByte() -> {}
            5.toByte() -> {}
            6.toByte() -> {}
            // The same tracker is notified again in afterTextChanged, so this pair of calls
            // surrounds every edit for kind 7.
            7.toByte() -> (target as TextChangeTrackerOwner).tracker().onBeforeTextChanged()
        }
    }

    private fun beforeTextChangedCandidateOrder(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedZeroQueryDictionary(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedZeroQueryGroup(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedDictionaryBrowser(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedDictionaryLearn(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedComposeBar(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedEdouSetup(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedPractice(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedVisibility(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedFrequentSettings(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedFlickEditor(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedKeyboardEditor(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedObservableEditText(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedSettingSearch(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedSuggestionPanel(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedCallback(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedTextMacro(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedUserDictionary(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun beforeTextChangedUserTemplate(start: Int, before: Int, count: Int, text: CharSequence) {}

    /**
     * Only kinds 10, 14 and 15 react here; the others react in afterTextChanged or not at all.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0.toByte() -> {}
            1.toByte() -> {}
            2.toByte() -> {}
            3.toByte() -> {}
            4.toByte() -> {}
            5.toByte() -> {}
            6.toByte() -> {}
            7.toByte() -> {}
            8.toByte() -> {}
            9.toByte() -> {}
            // No text is passed along; refreshList is only told that the text changed.
            10.toByte() -> (target as AddFrequentSettingsBottomSheet).refreshList()
            11.toByte() -> {}
            12.toByte() -> {}
            // Kind 13 is material-dialogs' own ObservableEditText watcher: the served
            // ObservableEditText (3.3.0) adds it itself when attached, skips the edit that
            // updateText makes and passes every other edit to the observe() listener.
            13.toByte() -> {}
            // A null charSequence becomes an empty query, so onQueryChanged always receives a
            // non-null string.
            14.toByte() -> (target as SettingSearchFragment).onQueryChanged(charSequence?.toString() ?: "")
            // filterItems takes no argument, so the edit only triggers it.
            15.toByte() -> (target as SuggestionPanelFragment).filterItems()
        }
    }

    private fun onTextChangedCandidateOrder(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedZeroQueryDictionary(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedZeroQueryGroup(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedDictionaryBrowser(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedDictionaryLearn(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedComposeBar(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedEdouSetup(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedTextChangeTracker(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedPractice(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedVisibility(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedFlickEditor(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedKeyboardEditor(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedCallback(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedTextMacro(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedUserDictionary(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onTextChangedUserTemplate(start: Int, before: Int, count: Int, text: CharSequence) {}

    /**
     * Most branches turn a null editable into an empty string with ?: or orEmpty(). Kinds 5, 6, 8,
     * 11 and 12 call toString() on the nullable editable directly, and in Kotlin that gives the
     * text "null" when it is null.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0.toByte() -> {
            val vm = (target as CandidateOrderOverrideFragment).viewModel
                val text = editable?.toString() ?: ""
                // The comparison means an edit that leaves the text equal, such as setting it back
                // to the same value, keeps the candidate list. Any real change stores the text and
                // empties candidates in one atomic update.
                if ((vm.state.value as CandidateOrderUiState).text != text) {
                    (vm.mutableState as kotlinx.coroutines.flow.MutableStateFlow<CandidateOrderUiState>).update { it.copy(text = text, candidates = emptyList<Any?>()) }
                }
            }
            1.toByte() -> {
            val vm = (target as CustomZeroQueryDictionaryFragment).viewModel
                // Unlike kinds 0 and 3, there is no equality check here, so every callback assigns
                // the query.
                vm.searchQuery.value = editable?.toString().orEmpty()
            }
            2.toByte() -> {
            val vm = (target as CustomZeroQueryGroupFragment).viewModel
                // update builds the new state from the current one, and copy changes only query,
                // so every other field of the group state is kept.
                val text = editable?.toString() ?: ""
                (vm.mutableState as kotlinx.coroutines.flow.MutableStateFlow<CustomZeroQueryGroupState>).update { it.copy(query = text) }
            }
            3.toByte() -> {
            val vm = (target as DictionaryBrowserFragment).viewModel
                val query = editable?.toString().orEmpty()
                val state = vm.uiState.value as DictionaryBrowserUiState
                // Only a changed query does the work below, in this order: store it under the key
                // "query" in savedState, publish it in the UI state, reset the scroll, then
                // reload.
                if (query != state.query) {
                    vm.savedState["query"] = query
                    vm._uiStateFlow.value = DictionaryBrowserUiState.`copy$default`(state, null, query, null, null, false, false, false, 0, 253)
                    vm.resetScroll()
                    SearchViewModel.`reload$default`(vm, 0, 3)
                }
            }
            4.toByte() -> {
            val vm = (target as DictionaryLearnFragment)
                // searchQuery is assigned before applySearchQuery is called; applySearchQuery
                // takes no argument.
                vm.searchQuery = editable?.toString().orEmpty()
                vm.applySearchQuery()
            }
            5.toByte() -> {
            val cb = target as ComposeBar
                val tx = cb.translationState
                // While updatingInput is true the edit is ignored. Otherwise the edit saves the
                // new source text and cursor and clears the saved result. It then resets the
                // translation, label, draft preview and insert mode before refreshing the buttons.
                if (!cb.updatingInput) {
                    tx.saveSource(editable.toString())
                    // In afterTextChanged, selectionStart already reflects the edited text, so the
                    // saved cursor is the position in the new source.
                    tx.saveCursor(cb.inputField.selectionStart)
                    tx.saveResult("")
                    cb.onToggle()
                    cb.translation = null
                    cb.lastTranslation = null
                    cb.overrideLabel = null
                    cb.translating = false
                    cb.setDraftPreview(null)
                    cb.setInsertMode(false)
                    // Button states are refreshed last, so they see every field cleared above.
                    cb.updateButtonStates()
                }
            }
            6.toByte() -> {
            val activity = target as EdouSetupActivity
                // Every edit is written to SharedPreferences under "practice". apply() updates the
                // in-memory copy at once and writes to disk in the background.
                val text = editable.toString()
                (activity.prefsLazy.value as android.content.SharedPreferences).edit()
                    .putString("practice", text)
                    .apply()
            }
            7.toByte() -> (target as TextChangeTrackerOwner).tracker().onAfterTextChanged()
            8.toByte() -> {
                val page = target as PracticeModel
                // The query is set before refresh, so the refresh runs with the new text.
                page.query = editable.toString()
                page.refresh()
            }
            // The target TextView shows only while the field has text. Null or empty gives GONE
            // and any character gives VISIBLE, so deleting the last character hides it.
            9.toByte() -> (target as android.widget.TextView).setVisibility(if (editable.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE)
            10.toByte() -> {}
            11.toByte() -> {
                val view = target as TfbiFlickEditorView
                // While isUpdatingFields is true, the edit is ignored and the node map is left
                // untouched.
                if (!view.isUpdatingFields) {
                    val text = editable.toString()
                    val node = view.state.getCurrentMap()[view.currentDirection]
                    // A SubMenu keeps its type and only its label changes. Empty text stores a
                    // null label, not an empty one.
                    if (node is TfbiFlickNode.SubMenu) {
                        // getValue throws if the key is missing, but this key was just found
                        // holding a SubMenu.
                        val updated = (view.state.getCurrentMap().getValue(view.currentDirection) as TfbiFlickNode.SubMenu)
                            .copy(label = text.takeIf { it.isNotEmpty() })
                        view.state.setNode(view.currentDirection, updated)
                    } else {
                        // For any other node, non-empty text becomes an Input. An existing Input
                        // is copied with the text as its first field; otherwise a new Input is
                        // built, so typing "a" where nothing is stored gives Input("a"). Empty
                        // text passes null to setNode.
                        val existing = view.state.getCurrentMap()[view.currentDirection] as? TfbiFlickNode.Input
                        view.state.setNode(view.currentDirection, text.takeIf { it.isNotEmpty() }?.let { existing?.copy(it) ?: TfbiFlickNode.Input(it) })
                    }
                    // The view refreshes first, then the optional callback runs; a null callback
                    // is skipped.
                    view.refresh()
                    view.callback?.invoke()
                }
            }
            12.toByte() -> {
            val text = editable.toString()
                val vm = (target as KeyboardEditorFragment).editorViewModel
                // Only a changed name reaches the state flow; equal text leaves it untouched.
                if (text != vm.state.value.name) {
                    // Mask 0x1FFFFD keeps every field but the name.
                    vm.stateFlow.update { EditorUiState.copy(it, null, text, null, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, false, 0x1FFFFD) }
                }
            }
            // The served ObservableEditText's watcher ends its updateText pause here itself.
            13.toByte() -> {}
            14.toByte() -> {}
            15.toByte() -> {}
            16.toByte() -> {
                // The cast checks only that target is a one-argument function. The String
                // parameter type is not checked at run time, so a lambda that expects another type
                // fails only when it is called.
                @Suppress("UNCHECKED_CAST")
                val action = target as (String) -> Unit
                // A null editable is passed on as an empty string.
                action(editable?.toString() ?: "")
            }
            17.toByte() -> {
            val vm = (target as TextMacroFragment).viewModel
                // Same handling as kind 1, applied to the text macro view model.
                vm.searchQuery.value = editable?.toString().orEmpty()
            }
            18.toByte() -> {
            val vm = (target as UserDictionaryFragment)
                // Kind 18 repeats the assign-then-apply steps of kind 4 for the user dictionary.
                vm.searchQuery = editable?.toString().orEmpty()
                vm.applySearchQuery()
            }
            else -> {
            // Kind 19 and every value outside 0 to 18, negative bytes included, reach this branch
            // and need a UserTemplateFragment target.
            val vm = (target as UserTemplateFragment)
                vm.searchQuery = editable?.toString().orEmpty()
                vm.applySearchQuery()
            }
        }
    }

    private fun afterTextChangedFrequentSettings(editable: Editable) {}

    private fun afterTextChangedSettingSearch(editable: Editable) {}

    private fun afterTextChangedSuggestionPanel(editable: Editable) {}

}
