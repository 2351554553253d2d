package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shortcut toolbar screen's state: the shortcuts in toolbar order (none at first). */
public final class ViewModelHolder {
    public final List shortcuts;
    /** The same list, under the name the move callback (SwitchFunction kind 11) reads. */
    public final List items;

    public ViewModelHolder() {
        this(CollectionsKt.emptyList());
    }

    public ViewModelHolder(List shortcuts) {
        this.shortcuts = shortcuts;
        this.items = shortcuts;
    }
}
