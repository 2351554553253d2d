/*
 * Draws the shortcut toolbar screen from each state the flow emits: it records the state on the
 * fragment, hands the list to the adapter, toggles the empty text and writes the count.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows the shortcut toolbar screen's state (kind 27): the cards, the empty text when there are
 * none and the count of selected shortcuts.
 */
public final class ShortcutAction implements FlowCollector {
    public final int kind;
    public final Object extra;
    public final ShortcutSettingFragment fragment;

    public ShortcutAction(int kind, Object extra, ShortcutSettingFragment fragment) {
        this.kind = kind;
        this.extra = extra;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ViewModelHolder state = (ViewModelHolder) value;
        ShortcutSettingFragment fragment = this.fragment;
        // Stored before the view check so the fragment holds the latest state even when it cannot
        // draw it yet.
        fragment.viewModelHolder = state;
        DictionaryRepository binding = fragment.binding;
        // With no adapter or binding, the views are not there, so the state is recorded but
        // nothing is drawn.
        if (fragment.adapter == null || binding == null) {
            return Unit.INSTANCE;
        }
        // Enabled before the list is submitted, so the new rows are bound in the enabled state.
        fragment.adapter.enabled = true;
        fragment.adapter.submitList(state.shortcuts);
        ((View) binding.emptyText).setVisibility(state.shortcuts.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) binding.countText).setText(String.valueOf(state.shortcuts.size()));
        return Unit.INSTANCE;
    }
}
