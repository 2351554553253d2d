/*
 * Maps a CircularFlickDirection to an action type and an output string, under an optional id.
 * Value equality covers all four fields, and actionType and output can be changed after
 * construction.
 */
package unnamed;

import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickSlotActionType;

public final class CircularFlickMappingItem {

    public final String mappingId;

    public final CircularFlickDirection direction;

    public CircularFlickSlotActionType actionType;

    public String output;

    public CircularFlickMappingItem(String mappingId, CircularFlickDirection direction, CircularFlickSlotActionType actionType, String output) {
        // Direction, action type and output must be non-null, since getClass throws otherwise;
        // only mappingId may be null.
        direction.getClass();
        actionType.getClass();
        output.getClass();
        this.mappingId = mappingId;
        this.direction = direction;
        this.actionType = actionType;
        this.output = output;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CircularFlickMappingItem)) return false;
        CircularFlickMappingItem that = (CircularFlickMappingItem) other;
        // Direction and action type are compared by reference, while id and output go through
        // ObjectEquality, which receives the nullable id.
        if (ObjectEquality.isEqual(mappingId, that.mappingId) && direction == that.direction && actionType == that.actionType && ObjectEquality.isEqual(output, that.output)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null id counts as 0. Because actionType and output are mutable, changing them while
        // the item sits in a hash-based collection changes its hash there.
        return output.hashCode() + ((actionType.hashCode() + ((direction.hashCode() + ((mappingId == null ? 0 : mappingId.hashCode()) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        CircularFlickSlotActionType type = actionType;
        String str = output;
        StringBuilder sb = new StringBuilder("CircularFlickMappingItem(id=");
        sb.append(mappingId);
        sb.append(", direction=");
        sb.append(direction);
        sb.append(", actionType=");
        sb.append(type);
        sb.append(", output=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
