/*
 * Implements MarkerCallback without adding or overriding any member.
 */
package unnamed;

public final class EmptyCallback implements MarkerCallback {
}
