/*
 * Holds a single shared constant, DEFAULT_INDEX, assigned 0 in a static initializer.
 */
package unnamed;

public abstract class DefaultIndex {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
