/*
 * Gives hashCode and toString code the same (hash + fieldHash) * multiplier steps and builder
 * appends as HashUtil. It also gives a random float within a range and a new editor on the shared
 * preferences. None of the methods keeps state between calls.
 */
package unnamed;

import android.content.SharedPreferences;
import java.util.Random;

/**
 * Hash steps, toString pieces and the preference editor of a few view states.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int addHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combine(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mix(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static StringBuilder appendFloats(StringBuilder builder, float first, String label, float second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendPair(StringBuilder builder, int first, String label, int second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder startBuilder(int first, int second, String head, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(second).append(tail);
    }

    /**
     * The char goes after the text: ('!', "Hi") gives "Hi!". It is appended as a character, not as
     * its number.
     */
    public static String append(char c, String text) {
        return text + c;
    }

    public static String appendChar(char c, String text) {
        return text + c;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * nextFloat lies in [0, 1), so the result lies in [min, max). For example, min 2, max 5 and a
     * draw of 0.5 give 2 + 0.5 * 3 = 3.5.
     */
    public static float nextFloatInRange(Random random, float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Each call opens a new editor on PreferenceStore's preferences. Its changes take effect only
     * once the caller applies or commits them.
     */
    public static SharedPreferences.Editor editPreferences() {
        return PreferenceStore.getPreferences().edit();
    }
}
