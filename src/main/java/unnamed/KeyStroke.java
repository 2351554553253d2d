package unnamed;

/** A key code to send and whether shift must be held for it; what KeyEventUtil.keyCodeForChar gives. */
public final class KeyStroke {
    public final int keyCode;
    public final boolean shift;

    public KeyStroke(int keyCode, boolean shift) {
        this.keyCode = keyCode;
        this.shift = shift;
    }
}
