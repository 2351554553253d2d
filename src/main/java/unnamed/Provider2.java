/*
 * Declares a single method, provide, which returns a ProvidedValue.
 */
package unnamed;

public interface Provider2 {
    ProvidedValue provide();
}
