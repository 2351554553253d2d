package unnamed;

/**
 * A test that an element passes or fails.
 */
public interface Comparator2 {
    boolean apply(Object obj);
}
