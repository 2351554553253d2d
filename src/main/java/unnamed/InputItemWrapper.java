package unnamed;

/** Holds the InputItem that MultiTypeCallback's id 11 wraps. */
public final class InputItemWrapper {
    public final InputItem item;

    public InputItemWrapper(InputItem item) {
        this.item = item;
    }
}
