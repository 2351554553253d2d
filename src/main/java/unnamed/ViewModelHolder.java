package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shortcut toolbar screen's state: the shortcuts in toolbar order (none at first). */
public final class ViewModelHolder {
    public final List shortcuts;

    public ViewModelHolder() {
        this(CollectionsKt.emptyList());
    }

    public ViewModelHolder(List shortcuts) {
        this.shortcuts = shortcuts;
    }
}
