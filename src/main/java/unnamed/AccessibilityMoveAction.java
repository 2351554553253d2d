/*
 * Abstract subtype of InterpolationUtils that adds no members of its own.
 */
package unnamed;

public abstract class AccessibilityMoveAction extends InterpolationUtils {
}
