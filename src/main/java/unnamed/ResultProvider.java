/*
 * Exposes a result object paired with a ResultDescriptor.
 */
package unnamed;

public interface ResultProvider {
    Object getResult();

    ResultDescriptor getDescriptor();
}
