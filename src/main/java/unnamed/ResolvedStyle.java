/*
 * Pairs a candidate line style with a color int as a value object.
 */
package unnamed;

public final class ResolvedStyle {
    public final CandidateLineStyle line;
    public final int color;

    public ResolvedStyle(CandidateLineStyle line, int color) {
        // Rejects a null line with NullPointerException, which hashCode relies on.
        line.getClass();
        this.line = line;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ResolvedStyle)) {
                return false;
            }
            ResolvedStyle resolvedStyle = (ResolvedStyle) obj;
            // Lines are compared by reference, not with equals; colors are compared by value.
            if (this.line != resolvedStyle.line || this.color != resolvedStyle.color) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: color 5 with a line hashing to 2 gives 2*31 + 5 = 67.
        return Integer.hashCode(this.color) + (this.line.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ResolvedStyle(line=" + this.line + ", color=" + this.color + ")";
    }
}
