/*
 * Gives the data classes' hashCode and toString code small static steps. Each hash step folds one
 * field into a running hash as (hash + fieldHash) * multiplier, and each builder step appends
 * labels and values to a text. A hashCode chains the steps, feeding each result in as the next
 * hash, so the order of the fields changes the result. Many methods compute the same thing under
 * different names and parameter orders, and the parameter order, not the name, decides which
 * argument is the field. No method keeps state.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Hash steps of the data classes ((hash + field) * multiplier) and the pieces of their
 * toString texts.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /**
     * The int steps take (value, hash, multiplier): for hash 1, value 5 and multiplier 31 the
     * result is (1 + 5) * 31 = 186. The sum and the product wrap silently on int overflow.
     */
    public static int addIntHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /**
     * Overloaded with mix(int hash, float value, int multiplier), where the field is second. An
     * int second argument picks this version, so mix(7, 2, 31) gives (2 + 7) * 31 = 279, while
     * mix(7, 2f, 31) takes 7 as the hash.
     */
    public static int mix(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /**
     * combine has three overloads, and the field sits in a different place among them: first for
     * an int or a List, second for a float.
     */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int addInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int hashStep(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixInts(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /**
     * Takes the field last, unlike the int steps; a null string adds 0.
     */
    public static int mixString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so a true field with hash 0 and
     * multiplier 31 yields 1231 * 31 = 38161.
     */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * The float steps take (hash, value, multiplier). Float.hashCode works from the float's bit
     * pattern, so 0.0f adds 0 while -0.0f adds Integer.MIN_VALUE, and every NaN adds the same
     * value.
     */
    public static int addFloatHash(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int combineFloat(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int hashFloat(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int mix(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int hashWithFloat(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /**
     * A null list adds 0, but an empty list's hashCode is 1, so a null list and an empty list hash
     * differently. The list's hash walks every element on each call.
     */
    public static int combine(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineList(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineObject(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashList(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashObject(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mixList(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * A null map and an empty map both add 0, because an empty map's hashCode is a sum over no
     * entries.
     */
    public static int mixObject(Map value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Appends first, label, second and tail in that order, so (builder, true, ", b=", false, ")")
     * adds "true, b=false)". It returns the same builder so that more appends can follow.
     */
    public static StringBuilder appendBoolFields(StringBuilder builder, boolean first, String label, boolean second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendBooleanPair(StringBuilder builder, boolean first, String label, boolean second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendFields(StringBuilder builder, boolean first, String label, boolean second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    public static StringBuilder appendInts(StringBuilder builder, int first, String label, int second, String tail) {
        return builder.append(first).append(label).append(second).append(tail);
    }

    /**
     * These steps end a toString: they append the last value and the tail and return the finished
     * text. A caller that keeps using the builder still finds that content in it.
     */
    public static String appendAndToString(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendLongAndFinish(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishWithLong(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String formatPair(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishWith(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /**
     * Starts a text from five parts. A null first part makes the StringBuilder constructor throw
     * NullPointerException, while any later null part appends "null".
     */
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder concatBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The int lands after the third text even though it is the first argument: (3, "Key(", "a", ",
     * n=", ")") gives "Key(a, n=3)". An int first argument picks this overload over the one taking
     * five strings.
     */
    public static StringBuilder newBuilder(int value, String head, String first, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(value).append(tail);
    }

    public static StringBuilder builderWithInt(int value, String head, String first, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(value).append(tail);
    }

    public static StringBuilder startBuilder(int value, String head, String first, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(value).append(tail);
    }

    /**
     * Both ints come first in the argument list but land after head and after label: (4, 5,
     * "Size(", " x ", ")") gives "Size(4 x 5)".
     */
    public static StringBuilder startBuilder(int first, int second, String head, String label, String tail) {
        return new StringBuilder(head).append(first).append(label).append(second).append(tail);
    }

    /**
     * Puts the number after the prefix: (2, "item") gives "item2", and a null prefix gives
     * "null2".
     */
    public static String append(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String formatInt(int value, String prefix) {
        return prefix + value;
    }

    public static String indexedName(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixedName(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixedNumber(int value, String prefix) {
        return prefix + value;
    }

    public static String withNumber(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String buildPrefKey(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static Iterator iterate(Iterable items) {
        return items.iterator();
    }

    /**
     * Builds the exception but does not throw it; the caller throws it. The message embeds the
     * iterator's toString.
     */
    public static IllegalStateException createIteratorError(Iterator iterator) {
        return new IllegalStateException("Iterator " + iterator + " has no more elements");
    }
}
