/*
 * Immutable value that pairs a shown flag with a symbol mode and compares by both fields; toString
 * prints it under the name SymbolKeyboardState.
 */
package unnamed;

import com.obvino.core.data.clicked_symbol.SymbolMode;

public final class ModeFlags {
    public final boolean isShown;
    public final SymbolMode mode;

    public ModeFlags(boolean isShown, SymbolMode mode) {
        super();
        this.isShown = isShown;
        this.mode = mode;
    }

    // Bit 0 of defaultsMask selects the default for isShown; mode is always EMOJI.
    public ModeFlags(int defaultsMask, boolean isShown) {
        // Example: defaultsMask 1 forces isShown to false whatever is passed, while defaultsMask 0
        // keeps the given isShown.
        this((defaultsMask & 1) != 0 ? false : isShown, SymbolMode.EMOJI);
    }

    @Override
    public final String toString() {
        return "SymbolKeyboardState(isShown=" + this.isShown + ", mode=" + this.mode + ")";
    }

    @Override
    public final int hashCode() {
        // mode must be non-null, since hashCode is called on it directly and the two-argument
        // constructor does not check it.
        return Boolean.hashCode(this.isShown) * 31 + this.mode.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModeFlags)) {
            return false;
        } else {
            ModeFlags that = (ModeFlags) other;
            if (this.isShown != that.isShown) {
                return false;
            } else {
                return this.mode == that.mode;
            }
        }
    }
}
