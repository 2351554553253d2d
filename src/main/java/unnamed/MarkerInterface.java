/*
 * Declares no members of its own; it only extends ItemReselectedListener.
 */
package unnamed;

public interface MarkerInterface extends ItemReselectedListener {
}
