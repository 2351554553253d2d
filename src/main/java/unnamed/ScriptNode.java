/*
 * Value node for a base with optional scripts; equality and hashing cover all three fields.
 */
package unnamed;

import java.util.Objects;

/**
 * Formula node for a base with an optional superscript and an optional subscript.
 */
public final class ScriptNode implements MathNode {
    public final MathNode base;
    /**
     * The superscript and subscript are null when absent; Objects.equals treats two nulls as
     * equal.
     */
    public final MathNode superscript;
    public final MathNode subscript;

    public ScriptNode(MathNode base, MathNode superscript, MathNode subscript) {
        this.base = base;
        this.superscript = superscript;
        this.subscript = subscript;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScriptNode)) {
            return false;
        }
        ScriptNode other = (ScriptNode) o;
        // The base is compared first, so nodes with different bases are rejected without comparing
        // their scripts.
        return Objects.equals(this.base, other.base) && Objects.equals(this.superscript, other.superscript) && Objects.equals(this.subscript, other.subscript);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(base, superscript, subscript);
    }

    @Override
    public final String toString() {
        // Nested nodes print through their own toString, so the text shows the whole subtree.
        return "ScriptNode(" + "base=" + this.base + ", " + "superscript=" + this.superscript + ", " + "subscript=" + this.subscript + ")";
    }
}
