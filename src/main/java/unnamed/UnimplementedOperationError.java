/*
 * Error thrown for operations that are not implemented. The int constructor ignores its argument
 * and always uses a fixed message.
 */
package unnamed;

public final class UnimplementedOperationError extends Error {
    public UnimplementedOperationError(String str) {
        super(str);
    }

    public UnimplementedOperationError(int i) {
        super("An operation is not implemented.");
    }
}
