/*
 * Template part holding one literal string; equality and hash code come from that string alone,
 * and toString prints Literal(value=...). A null value makes hashCode throw.
 */
package unnamed;

public final class LiteralValue implements TemplatePart {
    public final String value;

    public LiteralValue(String str) {
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LiteralValue) && this.value.equals(((LiteralValue) obj).value);
        }
        return true;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return StringFormatter.concat("Literal(value=", this.value, ")");
    }
}
