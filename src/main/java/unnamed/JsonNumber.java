package unnamed;

/**
 * JSON number node, holding the number's text as written, so no precision is lost.
 */
public final class JsonNumber implements JsonElement {
    public final String value;

    public JsonNumber(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof JsonNumber && this.value.equals(((JsonNumber) other).value));
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "JsonNumber(value=" + this.value + ")";
    }
}
