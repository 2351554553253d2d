/*
 * Holds one shared EMPTY instance of a HiltUtils subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyTransformation extends HiltUtils {
    public static final EmptyTransformation EMPTY = new EmptyTransformation();
}
