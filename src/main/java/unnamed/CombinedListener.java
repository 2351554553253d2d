/*
 * Abstract base that joins PrimaryListener and SecondaryListener without adding members.
 */
package unnamed;

public abstract class CombinedListener implements PrimaryListener, SecondaryListener {
}
