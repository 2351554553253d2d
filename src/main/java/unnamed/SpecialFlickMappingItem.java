/*
 * Immutable mapping from a flick direction to a key action, identified by an id string. New items
 * get a random UUID. withAction keeps the id and direction and swaps only the action, so an edited
 * item keeps its identity.
 */
package unnamed;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyAction;

import java.util.UUID;

public final class SpecialFlickMappingItem {
    public final String id;
    public final FlickDirection direction;
    public final KeyAction action;

    public SpecialFlickMappingItem(KeyAction keyAction, FlickDirection flickDirection) {
        // Argument order differs from the full constructor: action comes first, then direction.
        this(UUID.randomUUID().toString(), flickDirection, keyAction);
    }

    public static SpecialFlickMappingItem withAction(
            SpecialFlickMappingItem specialFlickMappingItem, KeyAction keyAction) {
        String str = specialFlickMappingItem.id;
        FlickDirection flickDirection = specialFlickMappingItem.direction;
        return new SpecialFlickMappingItem(str, flickDirection, keyAction);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpecialFlickMappingItem)) {
            return false;
        }
        SpecialFlickMappingItem specialFlickMappingItem = (SpecialFlickMappingItem) obj;
        if (!ObjectEquality.areEqual(this.id, specialFlickMappingItem.id)) {
            return false;
        }
        // Directions are compared with !=, that is, by reference.
        if (this.direction != specialFlickMappingItem.direction) {
            return false;
        }
        return ObjectEquality.areEqual(this.action, specialFlickMappingItem.action);
    }

    @Override
    public final int hashCode() {
        // The hash folds in id, then direction, then action, multiplying by 31 between steps. A
        // null action adds 0, but a null id or direction throws NullPointerException here.
        int hashCode = (this.direction.hashCode()
                        + (this.id.hashCode() * 31)) * 31;
        KeyAction keyAction = this.action;
        return hashCode + (keyAction == null ? 0 : keyAction.hashCode());
    }

    @Override
    public final String toString() {
        return "SpecialFlickMappingItem(id="
                + this.id
                + ", direction="
                + this.direction
                + ", action="
                + this.action
                + ")";
    }

    public SpecialFlickMappingItem(String str, FlickDirection flickDirection, KeyAction keyAction) {
        this.id = str;
        this.direction = flickDirection;
        this.action = keyAction;
    }
}
