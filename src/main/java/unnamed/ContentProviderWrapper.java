package unnamed;

/**
 * Holds the ContentWrapper that ZeroQueryDataProvider reads the zero-query assets through (first).
 */
public final class ContentProviderWrapper {
    public final Object first;

    public ContentProviderWrapper(Object first) {
        this.first = first;
    }
}
