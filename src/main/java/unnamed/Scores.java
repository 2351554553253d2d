/*
 * Wraps a float array as a ZenzResponse value with equality based on its contents.
 */
package unnamed;

import java.util.Arrays;

public final class Scores implements ZenzResponse {
    public final float[] values;

    public Scores(float[] fArr) {
        this.values = fArr;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the array contents.
        return (obj instanceof Scores) && Arrays.equals(this.values, ((Scores) obj).values);
    }

    public final int hashCode() {
        // Hashes the contents, so arrays that equals accepts give equal hashes; the constructor
        // stores the array as given, without copying.
        return Arrays.hashCode(this.values);
    }

    public final String toString() {
        return StringFormatter.concat("Scores(values=", Arrays.toString(this.values), ")");
    }
}
