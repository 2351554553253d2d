/*
 * Routes a dialog button or list choice to one of seventeen actions picked by caseId: values 0 to
 * 15 each cast target to one fixed type, and every other value treats it as a
 * ZenzPreferenceFragment. Many branches launch a coroutine task in a view model or lifecycle scope
 * and return at once, so a toast or navigation that follows runs before the task has finished. The
 * clicked index i is read only in case 9, case 12 and the default branch. Case 6, which resets
 * external dictionary overrides, is the only branch that does its work inline.
 */
package unnamed;

import kotlin.io.FilesKt;

import kotlin.collections.CollectionsKt;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.cursor_move_targets.ui.CursorMoveTargetPairsFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseLayoutFragment;
import com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment;
import com.obvino.markdownhelperkeyboard.ngram_rule.ui.NgramRuleFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UtilityCandidatePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.ZenzPreferenceFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;


public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; target must be an instance of the type that branch casts to,
     * or the click throws ClassCastException.
     */
    public final byte caseId;
    public final Object target;

    public DialogClickListener(Object target, byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            // Launches CandidateOrderDelete with flag 1 on the IO dispatcher in the view model's
            // scope; the view model itself launches the same task type with flag 0 when it is
            // built.
            case 0: {
                TextMacroEditorViewModel candidateOrderViewModel = ((CandidateOrderOverrideFragment) target).getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(candidateOrderViewModel), Dispatchers.getIO(), null, new CandidateOrderDelete(candidateOrderViewModel, null, (byte) 1), 2);
                return;
            }
            // The toast is shown as soon as launch returns, without waiting for the
            // KeyboardCallbackTask to run.
            case 1: {
                ClipboardHistoryFragment clipboardHistoryFragment = (ClipboardHistoryFragment) target;
                ClipboardHistoryViewModel clipboardViewModel = clipboardHistoryFragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(clipboardViewModel), null, null, new KeyboardCallbackTask((byte) 2, null, clipboardViewModel), 3);
                Toast.makeText(clipboardHistoryFragment.requireContext(), clipboardHistoryFragment.getString(R.string.deleted_string), 0).show();
                return;
            }
            // Replaces the pairs with the defaults directly on the calling thread, with no
            // coroutine.
            case 2:
                ((CursorMoveTargetPairsViewModel) ((CursorMoveTargetPairsFragment) target).viewModelDelegate.getValue()).setPairs(PreferenceStore.DEFAULT_CURSOR_MOVE_TARGET_PAIRS);
                return;
            // groupId is read from the current state before the screen is popped, so the task gets
            // the id the screen showed; popBackStack runs right after launch without waiting for
            // the task.
            case 3: {
                CustomZeroQueryGroupFragment customZeroQueryGroupFragment = (CustomZeroQueryGroupFragment) target;
                CustomZeroQueryGroupViewModel zeroQueryViewModel = customZeroQueryGroupFragment.getViewModel();
                String groupId = ((CustomZeroQueryGroupState) zeroQueryViewModel.uiState.getValue()).groupId;
                BuildersKt.launch(ViewModelKt.getViewModelScope(zeroQueryViewModel), Dispatchers.getIO(), null, new SuspendTaskContinuation(zeroQueryViewModel, groupId, null, (byte) 4), 2);
                NavHostFragment.findNavController(customZeroQueryGroupFragment).popBackStack();
                return;
            }
            case 4: {
                DeleteKeyFlickTargetsFragment deleteKeyFlickTargetsFragment = (DeleteKeyFlickTargetsFragment) target;
                StateOwner stateOwner = (StateOwner) deleteKeyFlickTargetsFragment.viewModelDelegate.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(stateOwner), null, null, new StateCollectorLambda(stateOwner, null, (byte) 1), 3);
                return;
            }
            // Uses the fragment's own lifecycle scope rather than a view model scope, so the task
            // is tied to the fragment's lifecycle.
            case 5: {
                DictionaryLearnFragment dictionaryLearnFragment = (DictionaryLearnFragment) target;
                BuildersKt.launch(LifecycleKt.getCoroutineScope(dictionaryLearnFragment.getLifecycle()), null, null, new DictionaryLearnTask(dictionaryLearnFragment, null, (byte) 1), 3);
                return;
            }
            // Deletes the override directory, clears the override preferences when anything
            // differs from defaults, then always runs the migration and refreshes the list.
            case 6: {
                ExternalDictionarySettingsFragment externalDictionarySettingsFragment = (ExternalDictionarySettingsFragment) target;
                DictionaryOverrideStore store = externalDictionarySettingsFragment.store;
                // store is read before it has been set only if the click arrives before the
                // fragment assigns it; then the Kotlin uninitialized-property exception is thrown
                // and nothing is reset.
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // True only when the directory existed and deleteRecursively returned true.
                boolean overrideFilesDeleted = store.overrideDirectory.exists() && FilesKt.deleteRecursively(store.overrideDirectory);
                Map<String, ?> all = store.overridePreferences.getAll();
                all.getClass();
                // Looks for any stored value that differs from the built-in defaults
                boolean hasOverrides = false;
                if (!all.isEmpty()) {
                    Iterator<? extends Map.Entry<String, ?>> it = all.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, ?> next = it.next();
                        String key = next.getKey();
                        Object value = next.getValue();
                        key.getClass();
                        boolean isOverride;
                        // The revision and migration-marker keys never count. Every other key
                        // counts, metadata_ and external_enabled_ keys included, except an
                        // optional_bundled_enabled_ key naming a known DictionaryCategory, which
                        // counts only when its value differs from isEnabledByDefault. Example:
                        // optional_bundled_enabled_X holding true while X defaults to true does
                        // not count; a non-Boolean value becomes null and so always counts.
                        if (!key.equals("dictionary_override_revision") && !key.equals("optional_dictionary_migration_done_v1")) {
                            isOverride = true;
                            if (!StringsKt.startsWith(key, "metadata_", false) && !StringsKt.startsWith(key, "external_enabled_", false)
                                    && StringsKt.startsWith(key, "optional_bundled_enabled_", false)) {
                                String categoryName = StringsKt.removePrefix(key, "optional_bundled_enabled_");
                                Object parsed;
                                // An unknown category name makes valueOf throw; the failure is
                                // turned into null below, so such a key stays counted as an
                                // override.
                                try {
                                    parsed = DictionaryCategory.valueOf(categoryName);
                                } catch (Throwable e) {
                                    parsed = new Result.Failure(e);
                                }
                                if (parsed instanceof Result.Failure) {
                                    parsed = null;
                                }
                                DictionaryCategory dictionaryCategory = (DictionaryCategory) parsed;
                                if (dictionaryCategory != null) {
                                    isOverride = !Intrinsics.areEqual(value instanceof Boolean ? (Boolean) value : null, store.isEnabledByDefault(dictionaryCategory));
                                }
                            }
                        } else {
                            isOverride = false;
                        }
                        // The first override found ends the scan, since one is enough to trigger
                        // the reset.
                        if (isOverride) {
                            hasOverrides = true;
                            break;
                        }
                    }
                }
                boolean hasEnglishReadingPreference = store.appPreferences.contains("english_reading_dictionary_enable_preference");
                // When nothing was deleted, nothing differs and the English reading key is absent,
                // the preferences and revision are left as they are.
                if (overrideFilesDeleted || hasOverrides || hasEnglishReadingPreference) {
                    // The current revision is read and the next one written while holding the
                    // store's monitor.
                    synchronized (store) {
                        long revision = store.getOverrideRevision() + 1;
                        SharedPreferences.Editor edit = store.overridePreferences.edit();
                        // clear also removes the revision key, so the incremented value is put
                        // back in the same editor; for example revision 4 is stored as 5 after the
                        // clear.
                        edit.clear();
                        edit.putLong("dictionary_override_revision", revision);
                        edit.apply();
                    }
                    if (hasEnglishReadingPreference) {
                        SharedPreferences.Editor edit = store.appPreferences.edit();
                        edit.remove("english_reading_dictionary_enable_preference");
                        edit.apply();
                    }
                }
                // Runs whether or not anything was reset.
                new DictionaryPreferenceMigration(store.appPreferences, store.overridePreferences).migrate(true);
                // The list and empty-state view are refreshed only after the preferences and files
                // have been changed.
                externalDictionarySettingsFragment.refreshDictionaryList();
                externalDictionarySettingsFragment.updateEmptyState();
                return;
            }
            // Clears the editor on the calling thread.
            case 7:
                ((KeyboardEditorFragment) target).clearEditorState();
                return;
            // widthInheritedProvider is called with null before refresh, so refresh runs after
            // that callback has taken effect.
            case 8: {
                SizingGuideController sizingGuideController = (SizingGuideController) target;
                sizingGuideController.widthInheritedProvider.invoke(null);
                sizingGuideController.refresh();
                return;
            }
            // i is the chosen list item, matched to MorseSideLocation.ENTRIES by position; an
            // index outside that list throws.
            case 9: {
                MorseLayoutFragment morseLayoutFragment = (MorseLayoutFragment) target;
                MorseSideLocation morseSideLocation = (MorseSideLocation) MorseSideLocation.ENTRIES.get(i);
                List list = morseLayoutFragment.getViewModel().getCurrentLayout().keyGroups;
                // With BOTH_SIDES and a single key group, the group is split in two with the
                // larger half first; 5 keys give chunk size (5 + 1) / 2 = 3, so groups of 3 and 2,
                // while 4 keys give 2 and 2.
                if (morseSideLocation == MorseSideLocation.BOTH_SIDES && list.size() == 1) {
                    list = CollectionsKt.chunked((Iterable) CollectionsKt.single(list), (((List) CollectionsKt.single(list)).size() + 1) / 2);
                }
                // The dialog is dismissed before the new layout is applied.
                dialogInterface.dismiss();
                // onTop is true only for TOP; BOTH_SIDES and any other location give false.
                boolean onTop = morseSideLocation == MorseSideLocation.TOP;
                list.getClass();
                morseSideLocation.getClass();
                morseLayoutFragment.updateLayout(new MorseLayoutConfig(list, onTop, morseSideLocation));
                return;
            }
            // Same pattern as case 1, for the NG word view model with a different task flag.
            case 10: {
                NgWordFragment ngWordFragment = (NgWordFragment) target;
                NgWordViewModel ngWordViewModel = ngWordFragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(ngWordViewModel), null, null, new KeyboardCallbackTask((byte) 12, null, ngWordViewModel), 3);
                Toast.makeText(ngWordFragment.requireContext(), ngWordFragment.getString(R.string.deleted_string), 0).show();
                return;
            }
            // The lambda builds a new SuspendBranchTask when the coroutine starts and runs it with
            // that coroutine's continuation.
            case 11: {
                NgramRuleViewModel ngramRuleViewModel = ((NgramRuleFragment) target).getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(ngramRuleViewModel), null, null, (kotlin.jvm.functions.Function2) (scope, continuation) -> new SuspendBranchTask((byte) 3, ngramRuleViewModel).run((kotlin.coroutines.Continuation) continuation), 3);
                return;
            }
            // Here target is a callback, not a fragment: index 1 picks REPLACE_ALL and any other
            // index, for example 0, picks APPEND.
            case 12:
                ((Function1) target).invoke(i == 1 ? ImportResultCallback.REPLACE_ALL : ImportResultCallback.APPEND);
                return;
            // Uses the view lifecycle owner's scope, so the task is cancelled when the fragment's
            // view is destroyed.
            case 13: {
                TextMacroFragment textMacroFragment = (TextMacroFragment) target;
                LifecycleOwner lifecycleOwner = textMacroFragment.getViewLifecycleOwner();
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), null, null, new TextMacroTask(textMacroFragment, null, (byte) 1), 3);
                return;
            }
            case 14: {
                UserTemplateFragment userTemplateFragment = (UserTemplateFragment) target;
                UserTemplateViewModel templateViewModel = userTemplateFragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(templateViewModel), null, null, new KeyboardCallbackTask((byte) 24, null, templateViewModel), 3);
                Toast.makeText(userTemplateFragment.requireContext(), userTemplateFragment.getString(R.string.deleted_all_templates), 0).show();
                return;
            }
            // Removes the eight utility_ keys in one editor, applies it, then drops and rebuilds
            // the preference screen so it shows the defaults.
            case 15: {
                UtilityCandidatePreferenceFragment utilityCandidatePreferenceFragment = (UtilityCandidatePreferenceFragment) target;
                int defaultValues = UtilityCandidatePreferenceFragment.$stable;
                PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                editor.getClass();
                editor.remove("utility_calculation_enabled");
                editor.remove("utility_unit_conversion_enabled");
                editor.remove("utility_expression_candidate_enabled");
                editor.remove("utility_formula_candidate_enabled");
                editor.remove("utility_angle_mode");
                editor.remove("utility_calculation_precision");
                editor.remove("utility_regional_profile");
                editor.remove("utility_unit_targets_json");
                editor.apply();
                utilityCandidatePreferenceFragment.setPreferenceScreen(null);
                utilityCandidatePreferenceFragment.setupPreferences();
                return;
            }
            // Index 0 stores an empty model path and refreshes the model preference, index 1 opens
            // the file launcher for any MIME type, and any other index does nothing.
            default: {
                ZenzPreferenceFragment zenzPreferenceFragment = (ZenzPreferenceFragment) target;
                int flags = ZenzPreferenceFragment.FLAGS;
                if (i == 0) {
                    PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                    SharedPreferences.Editor editor = HashCombiner.editPreferences();
                    editor.putString((String) PreferenceStore.ZENZ_MODEL_PATH.getFirst(), "");
                    editor.apply();
                    zenzPreferenceFragment.refreshModelPreference();
                    return;
                } else if (i == 1) {
                    zenzPreferenceFragment.modelFileLauncher.launch(new String[]{"*/*"}, null);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
