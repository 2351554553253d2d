/*
 * Value wrapper for a JSON object's members, kept in a LinkedHashMap; equality, hashing and text
 * all come from the map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ObjectValue implements JsonElement {
    public final LinkedHashMap values;

    public ObjectValue(LinkedHashMap values) {
        this.values = values;
    }

    @Override
    public final boolean equals(Object other) {
        // Map equality ignores insertion order, so two objects with the same members in a
        // different order are equal.
        if (this != other) {
            if (other instanceof ObjectValue) {
                ObjectValue otherObject = (ObjectValue) other;
                if (this.values.equals(otherObject.values)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectValue(values=" + this.values + ")";
    }
}
