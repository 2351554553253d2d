/*
 * Compatibility result holding a list of problems. Equality and hashing delegate to the list, so
 * two states are equal when their problem lists hold equal elements in the same order.
 */
package unnamed;

import java.util.ArrayList;

public final class IncompatibleState extends CompatibilityResult {
    public final ArrayList problems;

    public IncompatibleState(ArrayList problems) {
        this.problems = problems;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof IncompatibleState) && this.problems.equals(((IncompatibleState) obj).problems);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.problems.hashCode();
    }

    @Override
    public final String toString() {
        return "Incompatible(problems=" + this.problems + ")";
    }
}
