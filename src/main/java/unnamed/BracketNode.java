package unnamed;

import java.util.Objects;

/**
 * Formula node for content between an opening and a closing delimiter; an empty delimiter draws nothing. typed is false for brackets the layout adds itself.
 */
public final class BracketNode implements MathNode {
    public final String open;
    public final MathNode content;
    public final String close;
    public final boolean typed;

    public BracketNode(String open, MathNode content, String close, boolean typed) {
        this.open = open;
        this.content = content;
        this.close = close;
        this.typed = typed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BracketNode)) {
            return false;
        }
        BracketNode other = (BracketNode) o;
        return Objects.equals(this.open, other.open) && Objects.equals(this.content, other.content) && Objects.equals(this.close, other.close) && this.typed == other.typed;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(open, content, close, typed);
    }

    @Override
    public final String toString() {
        return "BracketNode(" + "open=" + this.open + ", " + "content=" + this.content + ", " + "close=" + this.close + ", " + "typed=" + this.typed + ")";
    }
}
