/*
 * Handles spinner selections for four screens, using the kind byte given at construction to decide
 * how to read the two stored objects. Kind 0 sets the action type of one circular-flick slot row,
 * and kind 1 changes the circular-flick slot count and rebuilds that settings screen. Kind 2
 * switches the dictionary browser's category, and any other kind saves the setup screen's
 * language. Each branch casts firstArg and secondArg to the types it expects, so the constructor
 * caller must pass them in that branch's order. Clearing the selection changes nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.chip.ChipGroup;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickSlotActionType;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle.CircularFlickSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Values 0, 1 and 2 pick a branch in onItemSelected; every other value falls to the language
     * branch.
     */
    public final byte selectionKind;
    public final Object firstArg;
    public final Object secondArg;

    public SelectionListener(Object first, Object second, byte selectionKind) {
        this.selectionKind = selectionKind;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        byte selectionKind = this.selectionKind;

        Object porStringHighScore2 = this.firstArg;
        Object spinnerLanguage = this.secondArg;
        switch (selectionKind) {
            case 0: {
                SlotAdapter adapter = (SlotAdapter) spinnerLanguage;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) porStringHighScore2;

                // -1 means the row holder is not bound to an adapter position, so there is no item
                // to update.
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }

                // A position with no matching enum constant yields null and falls back to NONE;
                // for example, position 0 maps to the first constant of values().
                CircularFlickSlotActionType repeatedPosition = (CircularFlickSlotActionType)
                        ArrayFactory.getOrNull(position, CircularFlickSlotActionType.values());
                if (repeatedPosition == null) {
                    repeatedPosition = CircularFlickSlotActionType.NONE;
                }

                CircularFlickMappingItem p1 = (CircularFlickMappingItem) adapter.getItem(holder.getBindingAdapterPosition());
                CircularFlickSlotActionType actionType = p1.actionType;

                // Only a change touches the item: it is rewritten, passed to the adapter's action
                // listener and its row rebound. Reselecting the current action leaves everything
                // as it was.
                if (actionType != repeatedPosition) {
                    repeatedPosition.getClass();
                    p1.actionType = repeatedPosition;
                    KeyEditorFlickAction ui = (KeyEditorFlickAction) adapter.actionListener;
                    ui.invoke(p1);

                    adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                    return;
                }
                return;
            }
            case 1: {
                CircularFlickSettingsFragment shareLogsDialog = (CircularFlickSettingsFragment) porStringHighScore2;
                // Selections fired while the fragment is restoring are ignored, so they write no
                // preferences.
                if (shareLogsDialog.isRestoring) {
                    return;
                }

                List remainingMessages = (List) spinnerLanguage;

                // Each spinner entry is a Pair whose second element is the slot count, so the list
                // order must match the spinner's entries.
                int valueFilter = ((Number) ((Pair) remainingMessages
                        .get(position)).getSecond()).intValue();

                shareLogsDialog.prepareChange();

                // Nothing is saved or rebuilt when the chosen count equals the stored
                // circular-flick mode.
                if (valueFilter != PreferenceStore.getCircularFlickMode()) {
                    shareLogsDialog.prepareChange();

                    SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                    editor.getClass();
                    StringFormatter.putIntInRange(valueFilter, 4, 7,
                            editor, ((String) PreferenceStore.slotCountKey.getFirst()));

                    shareLogsDialog.prepareChange();

                    // The five-direction flag is true only for a count of 5; choosing 6, for
                    // example, stores false.
                    boolean fiveDirectionsEnabled = valueFilter == 5;
                    SharedPreferences.Editor editor2 = HashCombiner.newEditor();
                    editor2.putBoolean((String) PreferenceStore.fiveDirectionKey.getFirst(),
                            fiveDirectionsEnabled);
                    editor2.apply();

                    // The slot list is refilled in place, so anything holding this same list
                    // object sees the new count's directions.
                    ArrayList slots = shareLogsDialog.slots;
                    slots.clear();
                    slots.addAll(
                            CircularFlickDirection.Companion.slots(valueFilter)
                    );

                    shareLogsDialog.applyCount(valueFilter);
                    shareLogsDialog.refreshSlotLabels(valueFilter);

                    CircularFlickBinding binding = shareLogsDialog.binding;
                    binding.getClass();
                    ChipGroup chipGroup = binding.chipGroup;

                    CircularFlickBinding binding2 = shareLogsDialog.binding;
                    binding2.getClass();
                    // Checks the default chip and resets the selected slot to SLOT_0, so the
                    // preview redraws starting from the first slot of the new layout.
                    chipGroup.check(binding2.defaultChip.getId());

                    shareLogsDialog.selectedSlot = CircularFlickDirection.SLOT_0;
                    shareLogsDialog.refreshPreview();
                    return;
                }
                return;
            }
            case 2: {
                DictionaryBrowserFragment newFragment = (DictionaryBrowserFragment) porStringHighScore2;
                SearchViewModel viewModel = newFragment.getViewModel();
                ArrayList<BrowsableDictionary> dictionaries = (ArrayList<BrowsableDictionary>) spinnerLanguage;
                BrowsableDictionary requestedCategory = dictionaries.get(position);
                DictionaryCategory category = requestedCategory.category;
                category.getClass();

                StateFlowHolder uiStateFlow = viewModel.uiState;
                // Reselecting the category already in the UI state returns early, skipping the
                // save, the state copy and the reload.
                if (category == ((DictionaryBrowserUiState)
                        uiStateFlow.flow.getValue()).category) {
                    return;
                }

                viewModel.savedState.set("category", category.name());

                MutableStateFlow uiStateFlow2 = viewModel._uiStateFlow;
                DictionaryBrowserUiState value = (DictionaryBrowserUiState)
                        uiStateFlow.flow.getValue();
                // The Kotlin copy$default mask 254 is binary 11111110. Bit 0 is clear, so category
                // comes from the argument. Bits 1 to 7 are set, so the other seven fields keep
                // their values from the current state and the placeholders passed here are
                // ignored.
                DictionaryBrowserUiState p1 = DictionaryBrowserUiState.copy$default(value, category, null, null,
                        null, false, false, false, 0, 254);
                uiStateFlow2.getClass();
                uiStateFlow2.setValue(p1);
                viewModel.resetScroll();
                SearchViewModel.reload$default(viewModel, 0, 3);
                return;
            }
            default: {
                EdouSetupActivity activity = (EdouSetupActivity) spinnerLanguage;
                kotlin.jvm.internal.Ref.BooleanRef fragment = (kotlin.jvm.internal.Ref.BooleanRef) porStringHighScore2;
                // The shared flag swallows one selection: the next event after it is set only
                // clears it, so that event saves no language.
                if (fragment.element) {
                    fragment.element = false;
                    return;
                }

                // Mode 0 opens the private "edou_ui" preferences; the chosen code is written with
                // apply, and then the screen is rebuilt.
                SharedPreferences.Editor uiPrefs = activity.getSharedPreferences("edou_ui", 0).edit();
                List<String> languageCodes = LocaleStrings.languageCodes;
                // Spinner positions must follow the order of LocaleStrings.languageCodes.
                String selectedLanguageCode = languageCodes.get(position);
                uiPrefs.putString("language", selectedLanguageCode).apply();
                activity.buildUi();
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // No branch reacts to an empty selection, so the previously stored value stays in place
        // for every kind.
        byte selectionKind = this.selectionKind;
    }

    private final void onNothingSelectedSlotAction(AdapterView parent) {
    }

    private final void onNothingSelectedSlotCount(AdapterView parent) {
    }

    private final void onNothingSelectedCategory(AdapterView parent) {
    }

    private final void onNothingSelectedLanguage(AdapterView parent) {
    }
}
