/*
 * Macro block content holding one non-null text value, with equality and hashing based on that
 * value alone.
 */
package unnamed;

public final class TextItem implements MacroBlockContent {
    public final String value;

    public TextItem(String str) {
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TextItem) && this.value.equals(((TextItem) obj).value);
        }
        return true;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        // The printed label is Text rather than the class name.
        return StringFormatter.concat("Text(value=", this.value, ")");
    }
}
