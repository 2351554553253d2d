package unnamed;

import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of the shortcut toolbar screen (ShortcutSettingCoroutine): kind 0 shows the stored
 * shortcut items, kind 1 redraws the list on a view model event. Made with no fragment, it
 * gathers what PreferenceStore.applyCollector hands it: the entries in order and their keys.
 */
public final class ShortcutCollector implements FlowCollector, BiConsumer<String, Object> {
    public final ShortcutSettingFragment fragment;
    public final int kind;
    private final ArrayList entries = new ArrayList();
    public final Set keys = new LinkedHashSet();

    public ShortcutCollector() {
        this(null, 2);
    }

    public ShortcutCollector(ShortcutSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(String key, Object value) {
        entries.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
        keys.add(key);
    }

    public final List entries() {
        return entries;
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
