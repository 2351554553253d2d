/*
 * A value type holding a character, start and end positions, an insertion-ordered map and a
 * mutable active flag. Equality covers all five fields, and the string form leaves out the end
 * position.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InputState2 {
    public final char character;
    public final int position;
    public final Map entries;
    public boolean active;
    public final int endPosition;

    /**
     * Example: defaults = 3 sets bits 1 and 2, so the character becomes a space and position
     * becomes -1, while endPosition keeps its argument. Bit 0x10 on its own resets only
     * endPosition to -1. The map always starts empty and active starts false.
     */
    public InputState2(char character, int position, int endPosition, int defaults) {
        LinkedHashMap map = new LinkedHashMap();
        // Bits in "defaults" select which arguments fall back to their default values.
        char resolvedCharacter = (defaults & 1) != 0 ? ' ' : character;
        int resolvedPosition = (defaults & 2) != 0 ? -1 : position;
        int resolvedEndPosition = (defaults & 0x10) != 0 ? -1 : endPosition;
        this.character = resolvedCharacter;
        this.position = resolvedPosition;
        this.entries = map;
        this.active = false;
        this.endPosition = resolvedEndPosition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InputState2) {
                InputState2 state = (InputState2) other;
                if (this.character == state.character && this.position == state.position && this.entries.equals(state.entries) && this.active == state.active && this.endPosition == state.endPosition) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are mixed in the same order that equals compares them. Because entries and
        // active can change after construction, the hash changes with them.
        int hash = Character.hashCode(this.character) * 31;
        int withPosition = HashUtil.mixInt(this.position, hash, 31);
        int withActive = HashCombiner.mixBoolean(HashUtil.mixObject(this.entries, withPosition, 31), 31, this.active);
        return Integer.hashCode(this.endPosition) + withActive;
    }

    @Override
    public final String toString() {
        return this.character + " (" + this.active + ", " + this.position + ") -> [" + this.entries + ']';
    }
}
