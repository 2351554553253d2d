package unnamed

/**
 * A key input and the keyboard state it was typed in. Kind 27 of SuspendTask builds the IME's
 * candidates for the mode of that state. Concrete inputs implement it through AbstractKeyInput.
 */
interface KeyInput {
    val state: State

    /** The keyboard state at the time of the input: its input mode. */
    class State(@JvmField val mode: Any?)
}
