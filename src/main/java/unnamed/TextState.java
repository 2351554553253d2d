/*
 * Equality needs both the text and the version to match. The same text seen at a newer version is
 * therefore a different state.
 */
package unnamed;

/**
 * The editor text as the IME service saw it, with the service's textVersion at that moment.
 */
public final class TextState {
    public final String text;
    public final long version;

    public TextState(String text, long version) {
        this.text = text;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TextState && ObjectEquality.areEqual(this.text, ((TextState) obj).text) && this.version == ((TextState) obj).version;
    }

    @Override
    public final int hashCode() {
        // A null text contributes 0, so null text with version 5 hashes to 0 * 31 + 5 = 5.
        return (this.text == null ? 0 : this.text.hashCode()) * 31 + Long.hashCode(this.version);
    }

    @Override
    public final String toString() {
        return "TextState(text=" + this.text + ", version=" + this.version + ")";
    }
}
