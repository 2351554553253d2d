package unnamed;

import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of the shortcut toolbar screen (ShortcutSettingCoroutine): kind 0 shows the stored
 * shortcut items, kind 1 redraws the list on a view model event.
 */
public final class ShortcutCollector implements FlowCollector {
    public final ShortcutSettingFragment fragment;
    public final int kind;

    public ShortcutCollector(ShortcutSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (this.kind == 0) {
            this.fragment.getViewModel().update((List) value);
        } else if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
