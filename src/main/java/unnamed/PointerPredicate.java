/*
 * Accepts or rejects a combination of five integer values.
 */
package unnamed;

public interface PointerPredicate {
    boolean accept(int first, int second, int third, int fourth, int fifth);
}
