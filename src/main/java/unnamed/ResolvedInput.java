package unnamed;

/** Composing text resolved for commit: the text, and the suffix committed after it. */
public final class ResolvedInput {
    public final String first;
    public final String second;

    public ResolvedInput(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
