/*
 * Static joins that write their arguments in order onto a caller's builder or a new one, for data
 * classes' toString texts.
 */
package unnamed;

/**
 * Pieces of the data classes' toString texts.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    public static String appendAndClose(StringBuilder builder, int value, String tail) {
        // The int is written in decimal before tail, e.g. "Size(w=" with 4 and ")" gives
        // "Size(w=4)".
        return builder.append(value).append(tail).toString();
    }

    public static StringBuilder concat(String head, String value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }
}
