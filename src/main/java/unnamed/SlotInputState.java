package unnamed;

/**
 * A keyboard slot's input state, kept in KeyboardState.inputState. A slot whose keyboard is
 * replaced starts again from (3, false).
 */
public final class SlotInputState {
    public final int state;
    public final boolean active;

    public SlotInputState(int state, boolean active) {
        this.state = state;
        this.active = active;
    }
}
