package unnamed;

/**
 * A layout's summary label parts, as KeyboardTaskFunction kind 14 reads them: the title, and the
 * display name that stands for the name unless it is null or blank.
 */
public final class LayoutLabel {
    public final String title;
    public final String name;
    public final String displayName;

    public LayoutLabel(String title, String name, String displayName) {
        this.title = title;
        this.name = name;
        this.displayName = displayName;
    }
}
