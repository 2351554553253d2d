package unnamed;

import java.util.Objects;

/**
 * A flick selection's result: the typed input, whether it came from a flick, the preedit text it
 * leads to and the shift state that follows.
 */
public final class ReplacementResult implements FlickTextMutation {
    public final String input;
    public final boolean isFlick;
    public final String text;
    public final FlickShiftState shiftState;

    public ReplacementResult(String input, boolean isFlick, String text, FlickShiftState shiftState) {
        this.input = input;
        this.isFlick = isFlick;
        this.text = text;
        this.shiftState = shiftState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplacementResult)) {
            return false;
        }
        ReplacementResult other = (ReplacementResult) obj;
        return input.equals(other.input) && isFlick == other.isFlick && text.equals(other.text) && shiftState.equals(other.shiftState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(input, isFlick, text, shiftState);
    }

    @Override
    public String toString() {
        return "ReplacementResult(input=" + input + ", isFlick=" + isFlick + ", text=" + text + ", shiftState=" + shiftState + ")";
    }
}
