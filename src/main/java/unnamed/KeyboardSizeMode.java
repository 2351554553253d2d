package unnamed;

/** A size the keyboard window can take; FloatingKeyboardSize is the floating window's. */
public interface KeyboardSizeMode {
}
