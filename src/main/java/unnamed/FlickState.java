package unnamed;

/** The state of a dropdown text field. */
public class FlickState {
}
