/*
 * Abstract type that adds no members to NodeBase; subclasses extend it as they would NodeBase.
 */
package unnamed;

public abstract class AbstractBaseNode extends NodeBase {
}
