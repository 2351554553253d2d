/*
 * Abstract base for KeyInput implementations; adds no members or behaviour.
 */
package unnamed;

public abstract class AbstractKeyInput implements KeyInput {
}
