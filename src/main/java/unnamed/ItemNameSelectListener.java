package unnamed;

import android.content.DialogInterface;

/**
 * A dialog's button or item listener whose action is chosen by kind; first and second are the
 * caller's two values. Kind 18 is the precision dialog's OK (ParsingUtils.createPrecisionDialog):
 * the mode and digits chosen in the dialog state go to onSelected as a NumberFormatStyle. The other
 * kinds are described at their cases.
 */
public final class ItemNameSelectListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ItemNameSelectListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 18: {
                SingleArgFunction onSelected = (SingleArgFunction) first;
                ExpressionParser state = (ExpressionParser) second;
                NumberFormatStyle style;
                switch ((PrecisionKind) state.mode) {
                    case AUTO:
                        style = DefaultNumberFormat.INSTANCE;
                        break;
                    case DECIMAL_PLACES:
                        style = new DecimalPlaces(state.decimalPlaces);
                        break;
                    default:
                        style = new SignificantDigits(state.significantDigits);
                        break;
                }
                onSelected.invoke(style);
                return;
            }
            case 7:
                // The classified group's enable-all (0) / disable-all (1) choice: the group's
                // repository (MetadataRepo) that stores a category's state isn't built by anything
                // yet, so where the state goes can't be told; nothing is changed.
                return;
            case 13: {
                // The new Morse map dialog: item 0 is the empty map, each later item the map before
                // it in the list, which the new map copies (as the map menu's copy does).
                com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment fragment = (com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment) first;
                fragment.navigateToEditor(null, which == 0 ? null : ((MorseMap) ((java.util.List) second).get(which - 1)).id);
                return;
            }
            case 9: {
                // The Gemma floating rules list: the picked rule opens in the prompt editor, the last
                // "add" item opens it empty (null).
                java.util.List rules = (java.util.List) first;
                ((ImeKeyHandler) second).showPromptEditor(which < rules.size() ? (GemmaFloatingRule) rules.get(which) : null);
                return;
            }
            case 11: {
                // The keyboard editor's template list: the picked template waits as the editor's preview,
                // which the panel's confirm takes over and its cancel drops (EditorActionClickListener 13, 14);
                // a cell grid's keys become its items, as the editor selects and edits them.
                LayoutTemplate template = (LayoutTemplate) ((java.util.List) first).get(which);
                kotlinx.coroutines.flow.MutableStateFlow<EditorUiState> stateFlow = ((com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment) second).getEditorViewModel().stateFlow;
                EditorUiState state = stateFlow.getValue();
                stateFlow.setValue(new EditorUiState(state.layoutId, state.name, state.layout, state.isEditMode, state.isLoading, state.selectedKeyIdentifier,
                        state.navigateBack, state.duplicateNameError, state.isRomaji, state.isDirectMode, state.editorMode, state.placementCursor, com.obvino.custom_keyboard.data.KeyModelsKt.withKeyItems(template.layout),
                        state.previewMovedItemIds, state.previewInsertedItemId, state.previewStrategy, state.previewStatus, state.selectedItemId,
                        state.insertionPolicy, state.halfRowPlacement, state.showRowColumnDeleteButtons, template, state.statusMessage));
                return;
            }
            case 15: {
                // Deletes the NG word being edited (RepositoryTask kind 8); the list follows the table.
                NgWordViewModel viewModel = ((com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment) first).getViewModel();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new RepositoryTask(viewModel, second, null, 8), 3);
                return;
            }
            case 21: {
                // Next in the system user dictionary's import-source dialog: the checked sources
                // (learn, user word, user template) are imported in the mode then asked for
                // (DispatchTask kind 4).
                boolean[] checked = (boolean[]) first;
                com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment fragment =
                        (com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment) second;
                DictionaryType[] sources = {DictionaryType.LEARNED_DICTIONARY, DictionaryType.USER_DICTIONARY, DictionaryType.USER_TEMPLATE};
                java.util.LinkedHashSet chosen = new java.util.LinkedHashSet();
                for (int i = 0; i < sources.length; i++) {
                    if (checked[i]) {
                        chosen.add(sources[i]);
                    }
                }
                fragment.runUriAction(new DispatchTask(fragment, chosen, (byte) 4));
                return;
            }
            case 14: {
                // Delete confirmation for a Morse map (PreferenceActionHandler's item 4, offered for
                // user maps only): the map leaves the stored user maps, which the order and the enabled
                // set follow (SettingsRepository drops ids that no map has), and the list reloads.
                com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment fragment = (com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment) first;
                java.util.ArrayList<MorseMap> kept = new java.util.ArrayList<>(fragment.createRepository().getCustomMaps());
                kept.removeIf(map -> map.id.equals(((MorseMap) second).id));
                PreferenceStore.getPreferences().edit().putString("morse_custom_maps_v1", MorseMap.serializeMaps(kept)).apply();
                fragment.reloadMaps();
                return;
            }
            case 19: {
                // Delete confirmation for a romaji map (RomajiMapEntityHandler): its row goes, and the
                // list follows the table.
                com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment fragment = (com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment) first;
                long id = ((com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity) second).getId();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (kotlin.jvm.functions.Function2) (scope, continuation) -> fragment.repository.deleteMap(id, (kotlin.coroutines.Continuation) continuation));
                return;
            }
            default:
                // Only the kinds above are written so far; the other callers' kinds belong to their parts.
                throw new UnsupportedOperationException("ItemNameSelectListener kind " + kind);
        }
    }
}
