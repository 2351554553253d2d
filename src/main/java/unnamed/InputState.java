package unnamed;

import java.util.Objects;

/**
 * The ten-key composer's state when a key arrives: the uncommitted text (preedit), whether shift
 * or caps lock is on, and whether the last key toggled the character before it.
 */
public final class InputState {
    public final String preedit;
    public final boolean shift;
    public final boolean caps;
    public final boolean toggled;

    public InputState(String preedit, boolean shift, boolean caps, boolean toggled) {
        this.preedit = preedit;
        this.shift = shift;
        this.caps = caps;
        this.toggled = toggled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputState)) {
            return false;
        }
        InputState other = (InputState) obj;
        return preedit.equals(other.preedit) && shift == other.shift && caps == other.caps && toggled == other.toggled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(preedit, shift, caps, toggled);
    }

    @Override
    public String toString() {
        return "InputState(preedit=" + preedit + ", shift=" + shift + ", caps=" + caps + ", toggled=" + toggled + ")";
    }
}
