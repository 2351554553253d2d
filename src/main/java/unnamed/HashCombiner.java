/*
 * Stateless static helpers in four groups: hash steps over strings, booleans, longs, ints and
 * lists; builders and concatenations for toString texts; a resource lookup, a blend and a random
 * draw; and editors of PreferenceStore's preferences. Several helpers in a group share one body,
 * so either name gives the same value. Because each hash step multiplies the running value, two
 * hashes only match when their steps run in the same field order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;
import java.util.Random;

/**
 * Hash steps of the data classes ((hash + field) * multiplier), the pieces of their toString
 * texts, and editors of the app preferences.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /**
     * A null value adds 0: hash 7, multiplier 31 and null give (7 + 0) * 31 = 217.
     */
    public static int addString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int addStringHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combine(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashWith(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mix(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hash 0 with multiplier 31 yields
     * 38161 or 38347.
     */
    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * Long.hashCode folds the two halves as (int)(value ^ (value >>> 32)); value 5, hash 0,
     * multiplier 31 gives 155. The long comes first here, unlike in the string and boolean
     * overloads.
     */
    public static int combine(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The string resource formatted with the argument. */
    public static String getString(int resId, Context context, String argument) {
        // Context.getString substitutes the argument into the resource's format; a missing
        // resource id makes the lookup throw.
        return context.getString(resId, argument);
    }

    public static int combineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int hashWithLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /**
     * The value comes first here; a null list adds 0, and equal lists give the same step because a
     * list's hash follows its elements.
     */
    public static int mixList(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Appends first, label, second and tail in that order and returns the same builder for
     * chaining; a float appends in Float.toString form, so 1 shows as 1.0.
     */
    public static StringBuilder appendFields(StringBuilder builder, float first, String label, float second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendFloat(StringBuilder builder, float first, String label, float second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendFloatPair(StringBuilder builder, float first, String label, float second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendFloats(StringBuilder builder, float first, String label, float second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    /**
     * Ints append as decimal digits: 3, ", y=", 4 and ")" add the text 3, y=4).
     */
    public static StringBuilder appendIntFields(StringBuilder builder, int first, String label, int second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendIntPair(StringBuilder builder, int first, String label, int second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendInts(StringBuilder builder, int first, String label, int second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendPair(StringBuilder builder, int first, String label, int second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendBooleans(StringBuilder builder, boolean first, String label, boolean second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendIntAndBoolean(StringBuilder builder, int first, String label, boolean second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    /**
     * head comes before first in the result even though first is the first parameter: first 2,
     * head "at ", second 5 and label " of " give at 2 of 5.
     */
    public static String buildIndexMessage(int first, String head, int second, String label) {
        return head + first + label + second;
    }

    public static String combineValues(int first, String head, int second, String label) {
        return head + first + label + second;
    }

    public static String format(int first, String head, int second, String label) {
        return head + first + label + second;
    }

    /**
     * Joins the five strings in order; a null argument appears as the text null, as Java string
     * concatenation does.
     */
    public static String buildString(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String concatParts(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String joinParts(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Starts a new builder from head, then appends the ints around label and ends with tail,
     * leaving the builder open for more appends before toString.
     */
    public static StringBuilder builderOf(int first, int second, String head, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder start(int first, int second, String head, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder startBuilder(int first, int second, String head, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(second).append(tail);
    }

    /**
     * Copies first into a new builder and appends the other four in order; a null first fails in
     * the StringBuilder constructor.
     */
    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Same order as buildIndexMessage plus a trailing tail: first 1, second 2, head "(", label ",
     * " and tail ")" give (1, 2).
     */
    public static String combineWithLabels(int first, int second, String head, String label, String tail) {
        return head + first + label + second + tail;
    }

    public static String formatIntPair(int first, int second, String head, String label, String tail) {
        return head + first + label + second + tail;
    }

    public static String formatPair(int first, int second, String head, String label, String tail) {
        return head + first + label + second + tail;
    }

    public static String formatValues(int first, int second, String head, String label, String tail) {
        return head + first + label + second + tail;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * The int lands between head and tail: "page ", 3 and "/" give page 3/.
     */
    public static String concat(String head, int value, String tail) {
        return head + value + tail;
    }

    public static String joinWithInt(String head, int value, String tail) {
        return head + value + tail;
    }

    /**
     * Appends to the caller's builder, so that builder keeps the added long and tail after the
     * string is returned.
     */
    public static String finishWithLong(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** (a - b) * t + c, the blend step of the colour mixes. */
    public static float interpolate(float a, float b, float t, float c) {
        // With c equal to b this moves from b toward a by the fraction t: a 10, b 2, t 0.25 and c
        // 2 give 4.
        return (a - b) * t + c;
    }

    /** The text with c added at its end. */
    public static String appendChar(char c, String text) {
        // The char comes first in the parameters but last in the result: 'x' and "ab" give abx.
        return text + c;
    }

    public static float randomRange(Random random, float min, float max) {
        // nextFloat lies in [0, 1), so the result lies in [min, max) when min is below max, and
        // runs the other way when min is larger. Example: min 2, max 6 and a draw of 0.5 give 4.
        return min + random.nextFloat() * (max - min);
    }

    public static SharedPreferences.Editor edit() {
        // Each call returns a new editor; its changes reach storage only after that editor's apply
        // or commit.
        return PreferenceStore.getPreferences().edit();
    }

    public static SharedPreferences.Editor editPreferences() {
        return PreferenceStore.getPreferences().edit();
    }

    public static SharedPreferences.Editor newEditor() {
        return PreferenceStore.getPreferences().edit();
    }

    public static SharedPreferences.Editor preferenceEditor() {
        return PreferenceStore.getPreferences().edit();
    }
}
