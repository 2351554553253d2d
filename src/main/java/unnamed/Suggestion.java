package unnamed;

/**
 * A correction suggestion: its text and the left context it was made for. The service accepts it
 * only while that context still stands before the cursor.
 */
public final class Suggestion {
    public final String text;
    public final String leftContext;

    public Suggestion(String text, String leftContext) {
        this.text = text;
        this.leftContext = leftContext;
    }
}
