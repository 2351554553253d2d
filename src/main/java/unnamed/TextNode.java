/*
 * Holds one plain-text formula node; two nodes are equal when their text is equal, and null text
 * matches null.
 */
package unnamed;

import java.util.Objects;

/**
 * Formula node for plain text, laid out as one run.
 */
public final class TextNode implements MathNode {
    public final String text;

    public TextNode(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextNode)) {
            return false;
        }
        TextNode other = (TextNode) o;
        return Objects.equals(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(text);
    }

    @Override
    public final String toString() {
        // Prints like a Kotlin data class, for example TextNode(text=ab).
        return "TextNode(" + "text=" + this.text + ")";
    }
}
