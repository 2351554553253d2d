package unnamed;

/**
 * A text macro body that cannot be parsed; position is the index in the body where the fault was
 * found.
 */
public final class TemplateException extends IllegalArgumentException {
    public final int position;

    public TemplateException(String message, int position) {
        super(message);
        this.position = position;
    }
}
