package unnamed;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyAction;

import java.util.Objects;

/** One flick direction of a key in the key editor: its label, the text it types and its action. */
public final class FlickEntry {
    public final String label;
    public final FlickDirection direction;
    public final String output;
    public final KeyAction action;

    public FlickEntry(String label, FlickDirection direction, String output, KeyAction action) {
        this.label = label;
        this.direction = direction;
        this.output = output;
        this.action = action;
    }

    public FlickEntry(String label, FlickDirection direction, String output) {
        this(label, direction, output, null);
    }

    /** The same entry with another action. */
    public static FlickEntry copyWithAction(FlickEntry entry, KeyAction action) {
        return new FlickEntry(entry.label, entry.direction, entry.output, action);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlickEntry)) {
            return false;
        }
        FlickEntry other = (FlickEntry) obj;
        return Objects.equals(this.label, other.label) && this.direction == other.direction
                && Objects.equals(this.output, other.output) && Objects.equals(this.action, other.action);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.label, this.direction, this.output, this.action);
    }
}
