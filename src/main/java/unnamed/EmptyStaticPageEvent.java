/*
 * Paging event for a static list with no items. Any two instances are equal, the hash is a
 * constant, and toString prints the empty list's first and last items (both null) with null load
 * states.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class EmptyStaticPageEvent extends PagingEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EmptyStaticPageEvent) {
                EmptyLists items = EmptyLists.INSTANCE;
                // Compares the shared empty list with itself, so any other instance of this class
                // counts as equal.
                if (items.equals(items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant 961 fits the rule in equals that all instances are equal.
        return 31 * 31;
    }

    @Override
    public final String toString() {
        EmptyLists items = EmptyLists.INSTANCE;
        return StringsKt.trimMargin(("PageEvent.StaticList with 0 items (\n                    |   first item: " + CollectionsKt.firstOrNull((List) items)
                + "\n                    |   last item: " + CollectionsKt.lastOrNull((List) items)
                + "\n                    |   sourceLoadStates: null\n                    ").concat("|)"), "|");
    }
}
