/*
 * Exposes SharedDefaults.INSTANCE as the implicitly static, final interface constant
 * defaultInstance.
 */
package unnamed;

public interface DefaultProvider {
   SharedDefaults defaultInstance = SharedDefaults.INSTANCE;
}
