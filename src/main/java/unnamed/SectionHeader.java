package unnamed;

/** A section title row of the clipboard history list; title is a string resource. */
public final class SectionHeader extends ClipboardEntry {
    public final int title;

    public SectionHeader(int title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SectionHeader && ((SectionHeader) obj).title == title;
    }

    @Override
    public int hashCode() {
        return title;
    }
}
