package unnamed;

/**
 * A one-argument function whose meaning is chosen by kind. Kind 0 reads the packed values: it
 * answers the int at the given index of its int array.
 */
public final class DragStarter implements SingleArgFunction {
    public final Object target;
    public final byte kind;

    public DragStarter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return ((int[]) this.target)[((Number) arg).intValue()];
            default:
                throw new UnsupportedOperationException("DragStarter kind " + this.kind);
        }
    }
}
