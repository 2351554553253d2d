package unnamed;

/**
 * Holds the clipboard content that DispatchLambda kind 15 reads.
 */
public final class ClipboardController {
    public Object content;
}
