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
            case 9: {
                // The Gemma floating rules list: an entry opens its prompt editor; the last item
                // ("add") opens an empty one.
                java.util.List rules = kotlin.collections.CollectionsKt.toList((Iterable) first);
                ((ImeKeyHandler) second).showPromptEditor(which < rules.size() ? (GemmaFloatingRule) rules.get(which) : null);
                return;
            }
            case 11: {
                // The layout template picked in the keyboard editor replaces the edited layout.
                LayoutTemplate template = (LayoutTemplate) ((java.util.List) first).get(which);
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = ((com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment) second).getEditorViewModel().stateFlow;
                EditorUiState state = (EditorUiState) stateFlow.getValue();
                stateFlow.setValue(EditorUiState.copy(state, null, null, template.layout, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, false, 0x1DFFFB));
                return;
            }
            case 13: {
                // New Morse map: item 0 starts empty, the others start from the named map.
                com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment fragment = (com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment) first;
                java.util.List maps = (java.util.List) second;
                fragment.navigateToEditor(null, which == 0 ? null : ((MorseMap) maps.get(which - 1)).id);
                return;
            }
            case 15: {
                // Deletes the NG word being edited (RepositoryTask kind 8); the list follows the table.
                NgWordViewModel viewModel = ((com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment) first).getViewModel();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new RepositoryTask(viewModel, second, null, 8), 3);
                return;
            }
            case 14:
            case 19:
                // Delete confirmations for a Morse map (14) and a romaji map (19): SettingsRepository
                // has no call that removes a map (its deleteMap stores one) and RomajiMapFragment has
                // no members yet, so nothing is deleted.
                return;
            default:
                // Only the kinds above are written so far; the other callers' kinds belong to their parts.
                throw new UnsupportedOperationException("ItemNameSelectListener kind " + kind);
        }
    }
}
