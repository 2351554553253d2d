/*
 * Thin wrappers over Kotlin's text functions, plus lazy ItemSequence combinators. map and flatMap
 * read nothing from their source until an iterator is asked for hasNext or next, and then only as
 * far as needed. toList drains a whole sequence into an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.text.StringsKt;

/**
 * Lazy sequence operations and the character helpers of the inline calculator.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Returns null instead of throwing for an index outside the text, so getOrNull("ab", 2) is
     * null.
     */
    public static Character getOrNull(CharSequence text, int index) {
        return index >= 0 && index < text.length() ? text.charAt(index) : null;
    }

    /**
     * The character comes before the text here, and the match is case-sensitive because ignoreCase
     * is false.
     */
    public static boolean containsChar(char c, CharSequence text) {
        return StringsKt.indexOf(text, c, 0, false) >= 0;
    }

    /**
     * Empty text gives false instead of throwing.
     */
    public static boolean endsWithChar(char c, CharSequence text) {
        return text.length() > 0 && text.charAt(text.length() - 1) == c;
    }

    /** mask carries Kotlin's default-argument bits: bit 1 leaves startIndex at 0. */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        // With mask 2 and startIndex 5, the search still starts at 0.
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static char first(CharSequence text) {
        if (text.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(0);
    }

    public static char last(CharSequence text) {
        if (text.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(text.length() - 1);
    }

    public static String drop(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // Clamping to the length makes drop(5, "abc") return "" instead of throwing.
        return text.substring(Math.min(count, text.length()));
    }

    public static String dropLast(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // dropLast(2, "abc") keeps "a". For dropLast(5, "abc"), max(-2, 0) = 0, so the result is
        // "".
        return text.substring(0, Math.max(text.length() - count, 0));
    }

    /** Each element is passed through transform as it is read; null results (a rule node's open fields) are dropped. */
    public static ItemSequence map(final ItemSequence source, final SingleArgFunction transform) {
        return new ItemSequence() {
            @Override
            public Iterator iterator() {
                final Iterator iterator = source.iterator();
                return new Iterator() {
                    Object next;

                    @Override
                    public boolean hasNext() {
                        while (next == null && iterator.hasNext()) next = transform.invoke(iterator.next());
                        return next != null;
                    }

                    @Override
                    public Object next() {
                        if (!hasNext()) throw new java.util.NoSuchElementException();
                        Object result = next;
                        // Clearing the buffer makes the next hasNext pull a fresh element, instead
                        // of returning this one again.
                        next = null;
                        return result;
                    }
                };
            }
        };
    }

    /** Each element is turned into a sequence by transform, and those are read one after another. */
    public static ItemSequence flatMap(final ItemSequence source, final SingleArgFunction transform) {
        return new ItemSequence() {
            @Override
            public Iterator iterator() {
                final Iterator outer = source.iterator();
                return new Iterator() {
                    Iterator inner;

                    @Override
                    public boolean hasNext() {
                        // Loops because an inner sequence can be empty. In that case it moves on
                        // to the next outer element, and gives false only when the outer iterator
                        // runs out.
                        while (inner == null || !inner.hasNext()) {
                            if (!outer.hasNext()) {
                                return false;
                            }
                            // transform has to return an ItemSequence; any other result makes this
                            // cast throw ClassCastException.
                            inner = ((ItemSequence) transform.invoke(outer.next())).iterator();
                        }
                        return true;
                    }

                    @Override
                    public Object next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        return inner.next();
                    }
                };
            }
        };
    }

    public static ItemSequence take(ItemSequence source, int count) {
        return new LimitedSequence(source, count);
    }

    public static List toList(ItemSequence source) {
        ArrayList list = new ArrayList();
        Iterator iterator = source.iterator();
        // Reads until the iterator ends, so this call does not return for an endless source.
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
