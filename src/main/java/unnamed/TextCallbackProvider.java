package unnamed;

/** The end icon delegate of a text field. */
public class TextCallbackProvider {
}
