/*
 * Static helpers that build strings by writing their arguments in order, plus small layout,
 * preference and enum-ordinal helpers. Many names share one body, so changing what one name
 * outputs leaves its twins unchanged. The preference writers all run through saveIntPreference and
 * clamp, and the ordinal helpers undo the plus-one coding kept in codes. No method keeps state, so
 * calls need no order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.EGL14;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Pieces of the data classes' toString texts and other string joins, with the small layout,
 * preference and enum-ordinal helpers that sit beside them.
 */
public final class StringFormatter {
    /** The values of a three-constant enum kept as ordinal plus one. */
    public static final int[] codes = {1, 2, 3};

    private StringFormatter() {
    }

    public static String concat(String first, String second) {
        // Java string concatenation writes a null argument as "null" rather than throwing.
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(StringBuilder builder, String value, String tail) {
        // Writes onto the caller's builder, which keeps the added text after the returned string
        // is built.
        return builder.append(value).append(tail).toString();
    }

    /** head, the number, then tail: "backup_" and ".json" around a time stamp. */
    public static String concat(String head, String tail, long value) {
        // The long is written between head and tail although it is the last argument, e.g.
        // ("backup_", ".json", 42) gives "backup_42.json".
        return head + value + tail;
    }

    public static String fileName(String head, String tail, long value) {
        // Same layout as the concat above: head, then the number, then tail.
        return head + value + tail;
    }

    public static String format(String first, String second) {
        return first + second;
    }

    public static String format(String first, String second, String third) {
        return first + second + third;
    }

    public static String format(StringBuilder builder, int value, String tail) {
        // The int is written in decimal, so -7 with ")" adds "-7)".
        return builder.append(value).append(tail).toString();
    }

    /** The prefix followed by the current EGL error code in the given radix. */
    public static String format(int checkedRadix, int radix, String prefix) {
        // eglGetError returns the last EGL failure on this thread and resets it, so a second read
        // right after reports no error.
        return prefix + Integer.toString(EGL14.eglGetError(), radix);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String prefixed(String prefix, String value) {
        return prefix + value;
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder startBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder begin(String head, float first, String label, float second, String tail) {
        // Floats print in Float.toString form, e.g. begin("Point(x=", 1.5f, ", y=", 2f, ")") gives
        // "Point(x=1.5, y=2.0)" in a new builder.
        return new StringBuilder(head).append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder beginString(String head, float first, String label, float second, String tail) {
        return begin(head, first, label, second, tail);
    }

    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        // Returns the same builder it was given, so callers can keep appending before calling
        // toString.
        return builder.append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder appendFields(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder appendStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    public static String appendAll(StringBuilder builder, String value, String tail) {
        // This overload finishes the text and returns a String, while the five-argument appendAll
        // returns the builder.
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendStringAndClose(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishWithString(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, String tail) {
        // The Object is written as String.valueOf gives it, so null adds "null" and any other
        // value adds its toString.
        return builder.append(value).append(tail).toString();
    }

    public static String finishWith(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value, String tail) {
        // Booleans print as "true" or "false".
        return builder.append(value).append(tail).toString();
    }

    public static String finishBoolean(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String formatTail(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendField(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendFinal(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendIntAndClose(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendIntAndFinish(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendValue(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishInt(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finish(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finish(StringBuilder builder, float value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishString(StringBuilder builder, float value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendIntsAndClose(StringBuilder builder, int first, String label, int second, String tail) {
        // e.g. a builder holding "Range(" with 1, "..", 5, ")" gives "Range(1..5)".
        return builder.append(first).append(label).append(second).append(tail).toString();
    }

    public static String joinTail(StringBuilder builder, int first, String label, int second, String tail) {
        return builder.append(first).append(label).append(second).append(tail).toString();
    }

    public static void warn(String message, int value, String tag) {
        // The tag is the last argument but the first one given to Log.w; the int is written in
        // decimal after message.
        Log.w(tag, message + value);
    }

    public static void logWarning(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    /** The bundle keys of five fields: each number in radix 36. */
    public static void formatKeys(int first, int second, int third, int fourth, int fifth) {
        for (int field : new int[]{first, second, third, fourth, fifth}) {
            // Integer.toString with Character.MAX_RADIX writes the number in radix 36, e.g. 100 as
            // "2s" and -1 as "-1".
            Integer.toString(field, Character.MAX_RADIX);
        }
    }

    public static void toKeys(int first, int second, int third, int fourth, int fifth) {
        formatKeys(first, second, third, fourth, fifth);
    }

    // An unboxed enum value is its ordinal plus one.

    public static int kindOf(int value) {
        // Undoes the plus-one coding: 1 gives ordinal 0 and 3 gives 2, while 0 gives -1, which
        // matches no constant.
        return value - 1;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        // The layout gets no layout params; orientation takes LinearLayout.HORIZONTAL or VERTICAL.
        layout.setOrientation(orientation);
        return layout;
    }

    public static LinearLayout linearLayout(Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }

    public static LinearLayout createLayout(Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater takes parent's context but attaches to root, which may be another group.
        // With attachToRoot true, the returned view is root and not the inflated one.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The stored value of the default's type, or the default when the key is missing. */
    public static Number readNumber(Number defaultValue, SharedPreferences preferences, String key) {
        // The default's runtime type picks the getter, so a Float default reads with getFloat; a
        // value stored under the key with another type makes the getter throw ClassCastException.
        if (defaultValue instanceof Float) {
            return preferences.getFloat(key, defaultValue.floatValue());
        }
        if (defaultValue instanceof Long) {
            return preferences.getLong(key, defaultValue.longValue());
        }
        // Every other Number, such as Integer, Double or Short, falls through to getInt with
        // intValue, so a Double default of 1.7 reads as 1.
        return preferences.getInt(key, defaultValue.intValue());
    }

    public static int readInt(Number defaultValue, SharedPreferences preferences, String key, int min, int max) {
        // The stored or default int is clamped after it is read, so a stored 150 with range 0..100
        // gives 100 while the stored value stays 150.
        return clamp(preferences.getInt(key, defaultValue.intValue()), min, max);
    }

    /** Stores the value clamped to min..max and applies the edit. */
    public static void saveIntPreference(int value, int min, int max, SharedPreferences.Editor editor, String key) {
        // The clamped value is written, so saving 130 into 0..100 stores 100; apply writes to disk
        // in the background and also applies any other edits pending in this editor.
        editor.putInt(key, clamp(value, min, max));
        editor.apply();
    }

    public static void putClampedPercent(int value, int min, int max, SharedPreferences.Editor editor, String key) {
        saveIntPreference(value, min, max, editor, key);
    }

    public static void putClampedInt(int value, int min, int max, SharedPreferences.Editor editor, String key) {
        saveIntPreference(value, min, max, editor, key);
    }

    public static void putIntInRange(int value, int min, int max, SharedPreferences.Editor editor, String key) {
        saveIntPreference(value, min, max, editor, key);
    }

    private static int clamp(int value, int min, int max) {
        // A range with min above max throws before value is looked at. min equal to max is allowed
        // and always gives min.
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        // e.g. in range 0..100, -5 gives 0, 70 gives 70 and 130 gives 100.
        return value < min ? min : Math.min(value, max);
    }
}
