/*
 * Immutable pair of a suggestion string and its InputMode3, with value-based equality:
 * null-tolerant on value and by reference on type.
 */
package unnamed;

public final class ZeroQuerySuggestion {
    public final String value;
    public final InputMode3 type;

    public ZeroQuerySuggestion(String value, InputMode3 type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ZeroQuerySuggestion)) return false;
        ZeroQuerySuggestion suggestion = (ZeroQuerySuggestion) object;
        return ObjectEquality.areEqual(this.value, suggestion.value) && this.type == suggestion.type;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here. The hash is value hash × 31 + type hash, so a value
        // hash of 2 and a type hash of 5 give 67.
        return (this.value.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "ZeroQuerySuggestion(value=" + value + ", type=" + type + ")";
    }
}
