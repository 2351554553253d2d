/*
 * Functional interface that combines two int values into one int result.
 */
package unnamed;

public interface IntCombiner {
    int combine(int i, int i2);
}
