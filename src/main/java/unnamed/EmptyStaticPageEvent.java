package unnamed;

/**
 * Paging event for a static list with no items. Every instance equals every other.
 */
public final class EmptyStaticPageEvent extends PagingEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EmptyStaticPageEvent) {
                EmptyLists items = EmptyLists.INSTANCE;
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
        // A fixed 961 so that all equal instances share one hash.
        return 31 * 31;
    }

    @Override
    public final String toString() {
        EmptyLists items = EmptyLists.INSTANCE;
        return StringFormatting.trimMargin(("PageEvent.StaticList with 0 items (\n                    |   first item: " + ListAccess.firstOrNull(items)
                + "\n                    |   last item: " + ListAccess.lastOrNull(items)
                + "\n                    |   sourceLoadStates: null\n                    ").concat("|)"));
    }
}
