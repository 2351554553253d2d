package unnamed;

/** One text that a flick on the delete key removes; value is the text. */
public final class DeleteKeyFlickTarget {
    public final String value;

    public DeleteKeyFlickTarget(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
