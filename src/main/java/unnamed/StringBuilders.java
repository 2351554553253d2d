/*
 * Static joins that write values in argument order onto a builder or a new string. eglErrorMessage
 * reads EGL's error state at the moment it is called.
 */
package unnamed;

import android.opengl.EGL14;

/**
 * Pieces of the data classes' toString texts and of the renderers' error messages.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendFloatAndSuffix(StringBuilder builder, float value, String tail) {
        // Floats print in Float.toString form, so 2f prints as "2.0".
        return builder.append(value).append(tail).toString();
    }

    public static StringBuilder appendFloats(StringBuilder builder, float first, String label, float second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The prefix followed by the current EGL error code in the given radix. */
    public static String eglErrorMessage(int checkedRadix, int radix, String prefix) {
        // eglGetError returns the code of the last failed EGL call on this thread and resets it,
        // so only the first read after a failure reports that failure.
        return prefix + Integer.toString(EGL14.eglGetError(), radix);
    }

    public static StringBuilder of(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder start(int first, int second, String head, String label, String tail) {
        // The two ints come first in the arguments but are written after head and label, e.g.
        // start(3, 4, "Size(", "x", ")") builds "Size(3x4)".
        return new StringBuilder(head).append(first).append(label).append(second).append(tail);
    }
}
