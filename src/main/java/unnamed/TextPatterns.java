package unnamed;

/** Regular expressions over Markdown text. */
public final class TextPatterns {
    private TextPatterns() {
    }

    /** A Markdown checklist marker at the start of a line ("[ ] " or "[x] "). */
    public static final RegexPattern markerRegex = new RegexPattern("^\\[[ xX]\\]\\s*");
}
