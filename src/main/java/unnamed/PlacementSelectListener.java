package unnamed;

import com.obvino.custom_keyboard.data.KeyModelsKt;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.custom_keyboard.data.SpacerItem;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The keyboard editor's delete targets, chosen by kind: 0 deletes the picked column, 1 the picked
 * row, 2 the selected button (each through the fragment's delete confirmation); kind 3, run with no
 * argument when the button dialog's opt-out box is checked, lets later button deletions skip the
 * dialog while editing this layout.
 */
public final class PlacementSelectListener implements Function0, Function1 {
    public final KeyboardEditorFragment fragment;
    public final byte kind;

    public PlacementSelectListener(KeyboardEditorFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The flag that confirmDeletion reads; onViewCreated clears it for another layout.
        fragment.getEditorViewModel().isRestoring = true;
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object target) {
        switch (kind) {
            case 0:
                fragment.onCode((Integer) target);
                break;
            case 1:
                fragment.onIndex((Integer) target);
                break;
            default: {
                String itemId = (String) target;
                Function0 action = () -> {
                    deleteItem(fragment.getEditorViewModel().stateFlow, itemId);
                    return Unit.INSTANCE;
                };
                fragment.confirmDeletion(PlacementType.BUTTON, action);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Leaves a deleted-key slot where the item was (the slot that onName turns back into a key) and
     * clears the selection.
     */
    public static void deleteItem(MutableStateFlow stateFlow, String itemId) {
        EditorUiState state = (EditorUiState) stateFlow.getValue();
        KeyboardLayout layout = state.layout;
        ArrayList items = new ArrayList();
        for (KeyboardLayoutItem item : layout.getItems()) {
            if (item.getId().equals(itemId)) {
                item = new SpacerItem(KeyModelsKt.DELETED_KEY_SLOT_PREFIX + itemId, item.getPlacement());
            }
            items.add(item);
        }
        stateFlow.setValue(EditorUiState.copy(state, null, null, KeyModelsKt.copyWithItems(layout, items), false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, false, 0x1DFFFB));
    }
}
