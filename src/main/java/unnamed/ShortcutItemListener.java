/*
 * Callbacks for a shortcut list card, with the behavior chosen by kind. Kind 0 starts an
 * ItemTouchHelper drag. Any other kind removes the item from a copy of the view model's current
 * list, then updates and saves it.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The shortcut toolbar list's item callbacks: kind 0 starts dragging a card (its view holder),
 * kind 1 removes a shortcut (a RomajiMatch) and stores the rest.
 */
public final class ShortcutItemListener implements Function1 {
    public final ShortcutSettingFragment fragment;
    public final byte kind;

    public ShortcutItemListener(ShortcutSettingFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        if (this.kind == 0) {
            ItemTouchHelper touchHelper = this.fragment.itemTouchHelper;
            // Without a touch helper the request is ignored and isDragging stays unchanged.
            if (touchHelper != null) {
                // Set before startDrag so the fragment already counts as dragging when the helper
                // begins moving the card.
                this.fragment.isDragging = true;
                touchHelper.startDrag((RecyclerView.ViewHolder) item);
            }
        } else {
            ShortcutViewModel viewModel = this.fragment.getViewModel();
            // The current list is copied so the removal does not change the list held in uiState.
            ArrayList shortcuts = new ArrayList(((ViewModelHolder) viewModel.uiState.getValue()).shortcuts);
            // Removes the first equal element; if the item is not found, the unchanged list is
            // still updated and saved.
            shortcuts.remove(item);
            viewModel.updateShortcuts(shortcuts);
            viewModel.saveShortcuts();
        }
        return Unit.INSTANCE;
    }
}
