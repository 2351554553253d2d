/*
 * Immutable value holding a formula layout's width, ascent, descent and operation list, with
 * value-based equality, hashing and a text form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormulaLayout {
    public final float width;
    public final float ascent;
    public final float descent;
    public final List operations;

    public FormulaLayout(float width, float ascent, float descent, List operations) {
        Intrinsics.checkNotNullParameter(operations, "operations");
        this.width = width;
        this.ascent = ascent;
        this.descent = descent;
        this.operations = operations;
    }

    /**
     * Bits in flags choose values from origin: bit value 2 replaces the width argument with
     * origin.ascent, and bit value 4 replaces the ascent argument with origin.descent. The copy
     * always keeps origin.width, and the two arguments become its ascent and descent. For example,
     * flags 6 yields origin's width, ascent and descent with the visible list.
     */
    public static FormulaLayout copy(FormulaLayout origin, float width, float ascent, List visible, int flags) {
        if ((flags & 2) != 0) {
            width = origin.ascent;
        }
        if ((flags & 4) != 0) {
            ascent = origin.descent;
        }
        return new FormulaLayout(origin.width, width, ascent, visible);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FormulaLayout)) {
                return false;
            }
            FormulaLayout typed = (FormulaLayout) other;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches Float.hashCode.
            if (Float.compare(this.width, typed.width) != 0 || Float.compare(this.ascent, typed.ascent) != 0 || Float.compare(this.descent, typed.descent) != 0 || !ObjectEquality.areEqual(this.operations, typed.operations)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The three floats are folded through HashUtils.mix with multiplier 31, and the list's
        // hash is then added.
        int hash = HashUtils.mix(HashUtils.mix(Float.hashCode(this.width) * 31, this.ascent, 31), this.descent, 31);
        return this.operations.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "FormulaLayout(width=" + this.width + ", ascent=" + this.ascent + ", descent=" + this.descent + ", operations=" + this.operations + ")";
    }
}
