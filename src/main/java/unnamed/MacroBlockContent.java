package unnamed;

/**
 * What one block of a text macro holds: plain text or a token such as the cursor or a date.
 */
public interface MacroBlockContent {
}
