/*
 * Routes each value emitted by a flow to one of many handlers, picked by the kind byte, and each
 * handler casts target to the single type that kind expects. UI kinds push lists into fragment
 * adapters and set empty or loading views, or change menus, spinners, preferences and dialogs.
 * State kinds build a new immutable state and write it back in a compareAndSet retry loop, so a
 * concurrent write is never lost. Kinds 3, 8 and 17 pass values into channels, kind 9 stores the
 * value and aborts the flow, and kind 10 runs a task in its own context. Kinds 0 and 23 clear a
 * one-shot field after acting on it, so a later emission does not repeat it.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import com.emysti.edou.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvino.custom_keyboard.data.KeyActionMapper
import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment
import com.obvino.markdownhelperkeyboard.cursor_move_targets.ui.CursorMoveTargetPairsFragment
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment
import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SplitKeyboardPreferenceFragment
import com.obvino.markdownhelperkeyboard.sumire_special_key.ui.SumireSpecialKeyActionEditorFragment
import com.obvino.markdownhelperkeyboard.sumire_special_key.ui.SumireSpecialKeyEditorFragment
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Every branch of emit casts target unchecked, so a collector built with a kind that does not
 * match its target's type throws ClassCastException on the first value. Kind 25 and any value
 * outside 0 to 26 fall to the else branch.
 */
class UiUpdateCollector(
    val target: Any,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Uses kind 3, so every value goes straight into the channel through a suspending send.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 3)

    /** Sends [value] to the owner's channel; a channel that is already closed is ignored. */
    suspend fun forward(value: PagingEvent) {
        // Only kind 17 calls this, so target must be a ProducerScope for that kind. The send
        // suspends while the channel buffer is full, and exceptions other than
        // ClosedSendChannelException still propagate.
        try {
            (target as ProducerScope<Any?>).channel.send(value)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is gone, the value is dropped.
        }
    }

    /**
     * The view branches change views directly and never switch context, so they rely on the
     * caller's dispatcher.
     */
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val fragment = target as CandidateOrderOverrideFragment
                val rowBinding = fragment.binding

                val currentText = rowBinding.candidateInput.text?.toString()

                val newState = value as CandidateOrderUiState

                val text = newState.text
                val selectedScope = newState.scope
                val candidates = newState.candidates
                val isLoading = newState.loading
                val savedOverrides = newState.savedOrders

                // Writing the same text again would move the cursor on every emission. After a
                // real change the cursor goes to the end, so "abc" gives selection 3.
                if (currentText != text) {
                    rowBinding.candidateInput.setText(text)
                    rowBinding.candidateInput.setSelection(text.length)
                }
                fragment.adapter.submit(candidates)
                fragment.savedOrderAdapter.submit(savedOverrides)
                // Any scope other than EXACT_INPUT selects the lexical button and its description.
                val expectedButtonId = if (selectedScope == CandidateOrderScope.EXACT_INPUT) {
                    R.id.radio_candidate_order_scope_exact
                } else {
                    R.id.radio_candidate_order_scope_lexical
                }
                // A redundant check() call is skipped, because check() notifies any checked-change
                // listener even when nothing changes.
                if (rowBinding.scopeGroup.checkedRadioButtonId != expectedButtonId) {
                    rowBinding.scopeGroup.check(expectedButtonId)
                }
                val scopeDescriptionResId = if (selectedScope == CandidateOrderScope.EXACT_INPUT) {
                    R.string.candidate_order_scope_exact_description
                } else {
                    R.string.candidate_order_scope_lexical_description
                }
                rowBinding.scopeDescription.setText(scopeDescriptionResId)
                rowBinding.loadingProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
                // The empty label shows only after loading has finished with no candidates. Its
                // text tells blank input apart from input that found no candidates.
                rowBinding.emptyText.visibility = if (!isLoading && candidates.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                rowBinding.emptyText.text = if (text.isBlank()) {
                    fragment.getString(R.string.candidate_order_override_empty)
                } else {
                    fragment.getString(R.string.candidate_order_override_no_candidates)
                }
                // Adding needs loaded candidates, while clearing is blocked only during loading.
                rowBinding.addButton.isEnabled = !isLoading && candidates.isNotEmpty()
                rowBinding.clearButton.isEnabled = !isLoading
                // The saved list and its empty label are never visible together.
                rowBinding.savedList.visibility = if (savedOverrides.isEmpty()) View.GONE else View.VISIBLE
                rowBinding.savedEmptyText.visibility = if (savedOverrides.isEmpty()) View.VISIBLE else View.GONE
                rowBinding.deleteButton.isEnabled = savedOverrides.isNotEmpty()

                // The message is shown once as a toast and then set to null in the shared state.
                // Without this the same toast would appear again on the next emission of this
                // state.
                newState.message?.let { message ->
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                    do {
                        // The state is read again on each attempt, so a write by another party
                        // between the read and the compareAndSet is kept.
                        val previous = fragment.viewModel.mutableState.value as CandidateOrderUiState
                    } while (!fragment.viewModel.mutableState.compareAndSet(previous, previous.copy(message = null)))
                }
            }

            1 -> {
                val newData = value as List<CandidateOrderOverrideEntity>
                val holder = target as TextMacroEditorViewModel
                // The sections are rebuilt on every retry, but they depend only on newData, so
                // every attempt gives the same result.
                while (true) {
                    val current = holder.mutableState.value as CandidateOrderUiState
                    // Rows are grouped by input text and scope, and a scope name matching no
                    // CandidateOrderScope counts as EXACT_INPUT. Each group lists candidates by position and
                    // takes its newest updatedAt. The sections are then ordered newest first. For
                    // example, rows ("a", EXACT_INPUT) at positions 2 and 1 with updatedAt 5 and 9
                    // become one section [pos1, pos2] with updatedAt 9.
                    val newSections = newData
                        .groupBy { row ->
                            val scope = CandidateOrderScope.entries.firstOrNull { it.name == row.scope }
                                ?: CandidateOrderScope.EXACT_INPUT
                            Pair(row.input, scope)
                        }
                        .map { (key, rows) ->
                            val sortedRows = rows.sortedBy { it.rank }
                            SavedCandidateOrder(
                                key.first,
                                key.second,
                                sortedRows.map { it.candidate },
                                sortedRows.maxOfOrNull { it.updatedAt } ?: 0L
                            )
                        }
                    // Sorts newest first, and sortedWith is stable, so equal timestamps keep their
                    // groupBy order. For example, updatedAt values 5, 9 and 7 become 9, 7, 5.
                    val updated = current.copy(
                        savedOrders = newSections.sortedWith(
                            compareBy<SavedCandidateOrder> { it.updatedAt }.reversed()
                        )
                    )

                    // If the state changed after it was read, the loop starts over with the fresh
                    // value instead of overwriting that change.
                    if (holder.mutableState.compareAndSet(current, updated)) {
                        break
                    }
                }
            }

            // The full rebind through notifyDataSetChanged runs only when flag differs from
            // enabled, so the same enabled value twice triggers no redraw. invalidateOptionsMenu
            // then makes the activity rebuild its menu for the new state.
            2 -> {
                val newState = value as CandidateTabState
                val fragment = target as CandidateTabOrderFragment
                fragment.orderAdapter.submit(newState.items)
                val adapter = fragment.orderAdapter
                if (adapter.flag != newState.enabled) {
                    adapter.flag = newState.enabled
                    adapter.notifyDataSetChanged()
                }
                fragment.requireActivity().invalidateOptionsMenu()
            }

            // A send into a closed channel throws here, unlike kind 17, which ignores that case.
            3 -> {
                (target as SendChannel<Any?>).send(value)
            }

            4 -> {
                // This bare cast smart-casts target, so the next line can use adapter without
                // another cast.
                target as ClipboardHistoryFragment
                target.adapter.submitList(value as List<Any?>)
            }

            // Kinds 5 and 6 both submit the list and show the empty label only for an empty list.
            5 -> {
                val list = value as List<BidirectionalTargetPair>
                val fragment = target as CursorMoveTargetPairsFragment
                fragment.adapter.submit(list)
                fragment.binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            6 -> {
                val tlist = value as List<DeleteKeyFlickTarget>
                val fragment = target as DeleteKeyFlickTargetsFragment
                fragment.adapter.submit(tlist)
                fragment.binding.emptyText.visibility = if (tlist.isEmpty()) View.VISIBLE else View.GONE
            }

            // items is replaced before refresh() is called.
            7 -> {
                val layoutsList = value as List<CustomKeyboardLayout>
                val param = target as KeyboardSpinnerHolder
                param.items = layoutsList
                param.refresh()
            }

            // The channel's element type is the non-null Any, so a null value cannot be sent as it
            // is.
            8 -> {
                val handler = target as ProducerScope<Any>
                // A null value is sent as a sentinel object.
                handler.channel.send(value ?: sy1.d)
            }

            // The value is stored first, and then the throw leaves emit, so the upstream flow
            // stops sending to this collector after this single value.
            9 -> {
                val holder = target as FileRef
                holder.value = value
                throw AbortFlowException(this)
            }

            // emit suspends until run returns on t.context, so the next value is not taken until
            // then.
            10 -> {
                val t = target as TaskHolder
                withContext(t.context) {
                    t.run(value)
                }
            }

            // templates is assigned before refreshTemplateList() is called.
            11 -> {
                val it = value as List<GemmaPromptData>
                val fragment = target as GemmaPromptTemplateFragment
                fragment.templates = it
                fragment.refreshTemplateList()
            }

            12 -> {
                val value = value as List<KeyboardItem>
                val holder = target as KeyboardTypeHolder
                holder.entries.submit(value)
            }

            13 -> {
                val list = value as List<CustomKeyboardLayout>
                val holder = target as KeyboardViewModel
                holder.submit(list)
            }

            // Only DeleteEvent does anything. LayoutDeleted is accepted and ignored.
            14 -> {
                when (val event = value as FragmentEvent) {
                    is DeleteEvent -> {
                        val outer = target as KeyboardListFragment
                        val layout = event.layout
                        val references = layout.references
                        // A fragment with no context returns from emit without showing any dialog.
                        val context = outer.context ?: return
                        val referenceCount = references.size
                        // No more than five references are listed. With 7 references, five lines
                        // are shown followed by "… 他 2 件".
                        val shownCount = referenceCount.coerceAtMost(5)
                        val referenceText = references.take(shownCount).joinToString(separator = "\n") {
                            "- ${it.targetName}（${it.screenLabel}）"
                        }
                        val remainingText = when {
                            referenceCount > shownCount -> "\n… 他 ${referenceCount - shownCount} 件"
                            else -> ""
                        }
                        val message = buildString {
                            append(
                                outer.getString(
                                    R.string.delete_layout_with_references_message,
                                    referenceCount
                                )
                            )
                            // With no references, the referenceText is blank and the dialog shows
                            // only the count message.
                            if (referenceText.isNotBlank()) {
                                append("\n\n")
                                append(referenceText)
                                append(remainingText)
                            }
                        }
                        // The layout is deleted only from the positive button, and cancel just
                        // dismisses the dialog.
                        MaterialAlertDialogBuilder(context)
                            .setTitle(outer.getString(R.string.delete_layout_with_references_title))
                            .setMessage(message)
                            .setNegativeButton(outer.getString(com.obvino.core.R.string.dialog_cancel)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton(outer.getString(com.obvino.core.R.string.dialog_delete)) { _, _ ->
                                outer.deleteLayout(layout)
                            }
                            .show()
                    }

                    is LayoutDeleted -> {
                    }
                }
            }

            // Does the same as kind 2, applied to the keyboard selection list.
            15 -> {
                val newState = value as KeyboardTabState
                val fragment = target as KeyboardSelectionFragment
                fragment.orderAdapter.submit(newState.items)
                val adapter = fragment.orderAdapter
                if (adapter.flag != newState.enabled) {
                    adapter.flag = newState.enabled
                    adapter.notifyDataSetChanged()
                }
                fragment.requireActivity().invalidateOptionsMenu()
            }

            // The error and the restoreFailed flag are written in one compareAndSet, so no reader
            // sees one without the other. restoreFailed is true only when code equals
            // RESTORE_FAILED.
            16 -> {
                val result = value as KotlinResult
                val viewModel = target as ErrorMappingViewModel
                while (true) {
                    val currentState = viewModel.stateFlow.value
                    val newState = currentState.copy(error = result.error)
                    if (viewModel.stateFlow.compareAndSet(
                            currentState,
                            newState.copy(restoreFailed = result.code == FontLoadResult.RESTORE_FAILED)
                        )
                    ) {
                        break
                    }
                }
            }

            // A channel closed on the receiving side drops the value here instead of failing the
            // flow.
            17 -> {
                forward(value as PagingEvent)
            }

            18 -> {
                val value = value as Unit
                val holder = target as CloseableStoreHolder
                holder.close(value)
            }

            // The scroll is posted to the RecyclerView, so it runs later from the view's message
            // queue instead of during this emit.
            19 -> {
                val newList = value as List<PhysicalShortcut>
                val fragment = target as PhysicalKeyboardShortcutListFragment
                fragment.adapter.submit(newList)
                fragment.emptyText.visibility = if (newList.isEmpty()) View.VISIBLE else View.GONE
                fragment.recyclerView.post {
                    fragment.scrollToTop()
                }
            }

            20 -> {
                val value = value as List<com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity>
                val holder = target as RomajiMapFragment
                holder.romajiMapAdapter.submit(value)
            }

            21 -> {
                val value = value as List<ShortcutItem>
                val holder = target as ShortcutViewModel
                holder.update(value)
            }

            // Fills the custom-layout choice of every KeyId slot. Display names and stableId
            // values are built from the same list, so they stay aligned by index.
            22 -> {
                val layoutNames = value as List<CustomKeyboardLayout>
                val fragment = target as SplitKeyboardPreferenceFragment
                KeyId.entries.forEach { slot ->
                    val key = slot.name.lowercase(Locale.ROOT)
                    val preference = fragment.findPreference<ListPreference>("split_keyboard_${key}_custom")
                    // A slot with no matching preference is skipped. With no layouts at all, each
                    // preference that is found is disabled.
                    if (preference != null) {
                        preference.entries = layoutNames.map { it.name }.toTypedArray()
                        preference.entryValues = layoutNames.map { it.stableId }.toTypedArray()
                        preference.isEnabled = layoutNames.isNotEmpty()
                    }
                }
            }

            // After the title is set and the state is rendered, a finished state pops the back
            // stack once. finished is then reset through compareAndSet, so a later emission of the
            // same state does not pop a second time.
            23 -> {
                val newState = value as SumireState
                val fragment = target as SumireSpecialKeyActionEditorFragment
                fragment.binding.titleText.text = newState.title
                fragment.render(newState)
                if (newState.finished) {
                    fragment.findNavController().popBackStack()
                    while (true) {
                        val state = fragment.viewModel.state.value
                        if (fragment.viewModel.state.compareAndSet(
                                state,
                                state.copy(finished = false)
                            )
                        ) break
                    }
                }
            }

            // The value is stored without a cast.
            26 -> {
                // The Gemma prompt templates as the table holds them (SuspendBranchTask kind 1).
                (target as RomajiOwner).templates.value = value
            }

            // The map gets one entry for every SumireSpecialKeyDirection. A direction with no
            // spec, or whose spec type is not KEY_ACTION, gets a default SumireAction().
            24 -> {
                val specs = value as List<SumireSpecialKeyActionOverride>
                val holder = target as SumireHolder
                val builtMap =
                    SumireSpecialKeyDirection.entries.associateWithTo(mutableMapOf()) { direction ->
                        val spec = specs.find { it.direction == direction.name }
                        if (spec != null) {
                            // An overrideType that names no SumireKind makes valueOf throw, and
                            // runCatching turns that into DEFAULT. So "bogus" gives a default
                            // action.
                            val kind = runCatching {
                                SumireKind.valueOf(spec.overrideType)
                            }.getOrDefault(SumireKind.DEFAULT)
                            if (kind == SumireKind.KEY_ACTION) {
                                SumireAction(kind, spec.actionString)
                            } else {
                                SumireAction()
                            }
                        } else {
                            SumireAction()
                        }
                    }
                // Only actions is replaced, and the other fields come from the state read in the
                // same attempt.
                while (true) {
                    val old = holder.state.value
                    val updated = old.copy(actions = builtMap)
                    if (holder.state.compareAndSet(old, updated)) {
                        break
                    }
                }
            }

            else -> {
                // Handles kind 25 and any kind not matched above.
                value as SumireEditorState
                val fragment = target as SumireSpecialKeyEditorFragment
                val nameCandidate = fragment.items.indexOf(value.name)
                // The spinner is set only when the name is found and differs from the current
                // selection. An index of -1 and re-selecting the same position are both skipped,
                // so no needless selection change is made.
                if (nameCandidate >= 0 && fragment.binding.nameSpinner.selectedItemPosition != nameCandidate) {
                    fragment.binding.nameSpinner.setSelection(nameCandidate)
                }
                val selectedCandidateMode = fragment.modes.indexOf(value.mode)
                if (selectedCandidateMode >= 0 && fragment.binding.modeSpinner.selectedItemPosition != selectedCandidateMode) {
                    fragment.binding.modeSpinner.setSelection(selectedCandidateMode)
                }
                // A null layout leaves the keyboard view as it is. Otherwise the overrides for
                // this name and mode are applied using the display actions, converted to
                // ActionResult, before the layout is shown.
                value.layout?.let { layout ->
                    val maskedLayout = KeyboardUtils.applyKeyActionOverrides(
                        layout,
                        value.name,
                        value.mode.name,
                        value.actions,
                        KeyActionMapper.getDisplayActions(fragment.requireContext())
                            .map {
                                ActionResult(
                                    it.action,
                                    it.displayName,
                                    it.iconResId
                                )
                            }
                            .toCollection(ArrayList())
                    )
                    fragment.binding.keyboardView.setKeyboard(maskedLayout)
                }
            }
        }
    }
}
