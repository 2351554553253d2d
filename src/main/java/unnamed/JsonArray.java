package unnamed;

import java.util.List;

/**
 * JSON array node. Equality and hash come from the list, so order matters.
 */
public final class JsonArray implements JsonElement {
    public final List values;

    public JsonArray(List values) {
        this.values = values;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof JsonArray && this.values.equals(((JsonArray) other).values));
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "JsonArray(values=" + this.values + ")";
    }
}
