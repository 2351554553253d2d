package unnamed;

/**
 * One block in the macro editor's list. The id is given by the view model and stays with the
 * block when it moves, so the list can tell blocks apart.
 */
public final class TextMacroBlockItem {
    public final long id;
    public final MacroBlockContent content;

    public TextMacroBlockItem(long id, MacroBlockContent content) {
        this.id = id;
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMacroBlockItem)) {
            return false;
        }
        TextMacroBlockItem other = (TextMacroBlockItem) obj;
        return id == other.id && java.util.Objects.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + (content == null ? 0 : content.hashCode());
    }

    @Override
    public String toString() {
        return "TextMacroBlockItem(id=" + id + ", content=" + content + ")";
    }
}
