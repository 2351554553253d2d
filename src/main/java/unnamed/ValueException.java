/*
 * Unchecked argument exception that only forwards a message and a cause.
 */
package unnamed;

public final class ValueException extends IllegalArgumentException {
  public ValueException(String message, Throwable cause) {
    super(message, cause);
  }
}
