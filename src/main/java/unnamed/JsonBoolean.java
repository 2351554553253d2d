/*
 * Immutable JSON boolean node whose equality and hash follow the wrapped value alone, so any two
 * instances holding the same value are interchangeable as map keys.
 */
package unnamed;

/**
 * JSON true or false.
 */
public final class JsonBoolean implements JsonElement {
    public final boolean value;

    public JsonBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof JsonBoolean && this.value == ((JsonBoolean) other).value);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals.
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "JsonBoolean(value=" + this.value + ")";
    }
}
