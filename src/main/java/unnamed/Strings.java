/*
 * Building blocks for hand-written hashCode and toString methods. Each hash step adds a field to
 * the running hash and then multiplies; the builder helpers start a StringBuilder with a fixed
 * sequence of pieces, which the caller goes on appending to.
 */
package unnamed;


/**
 * Hash steps ((hash + field) * multiplier) and toString pieces of a few data classes.
 */
public final class Strings {
    private Strings() {
    }

    public static int hashFloat(int hash, float value, int multiplier) {
        // Float.hashCode works on the float's bits, so 0.0f and -0.0f add different values.
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        // For hash 1, value 2 and multiplier 31 the result is (1 + 2) * 31 = 93; int overflow
        // wraps around silently.
        return (hash + value) * multiplier;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static StringBuilder buildPrefix(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder concatWithInt(int value, String head, String first, String label, String tail) {
        // The pieces go in the order head, first, label, value, tail, so value is printed in
        // decimal between label and tail even though it is passed first.
        return new StringBuilder(head).append(first).append(label).append(value).append(tail);
    }

    public static StringBuilder startWithInt(int value, String head, String first, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(value).append(tail);
    }
}
