/*
 * Value wrapper around a list of stroke points; equality, hash and string form all delegate to
 * that list, so two strokes are equal exactly when their point lists are equal.
 */
package unnamed;

import java.util.List;

public final class HandwritingStroke {
    public final List points;

    public HandwritingStroke(List list) {
        this.points = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HandwritingStroke) && this.points.equals(((HandwritingStroke) obj).points);
    }

    public final int hashCode() {
        return this.points.hashCode();
    }

    public final String toString() {
        return "HandwritingStroke(points=" + this.points + ")";
    }
}
