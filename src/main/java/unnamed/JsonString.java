/*
 * Immutable JSON string node compared and hashed by its text, so it can serve as a map key or set
 * member equal to any node with the same text.
 */
package unnamed;

/**
 * JSON string node, holding the unescaped text.
 */
public final class JsonString implements JsonElement {
    public final String value;

    public JsonString(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // The value must be non-null: equals and hashCode both call methods on it, and the
        // constructor does not check it.
        return this == other || (other instanceof JsonString && this.value.equals(((JsonString) other).value));
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "JsonString(value=" + this.value + ")";
    }
}
