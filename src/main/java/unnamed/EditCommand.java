package unnamed;

/** One edit that the IME applied to the committed text, kept in its edit history. */
public interface EditCommand {
}
