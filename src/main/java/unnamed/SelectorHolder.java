package unnamed;

public final class SelectorHolder {
    public final tu1 selector;
    public final int[] indices;

    public SelectorHolder(fe3 source, int[] iArr, byte b) {
        // Every value of b takes the same path: selector comes from tu1.j(source) and indices is
        // the caller's array.
        switch (b) {
            case 1:
                this.selector = tu1.j(source);
                this.indices = iArr;
                return;
            case 2:
                this.selector = tu1.j(source);
                this.indices = iArr;
                return;
            default:
                this.selector = tu1.j(source);
                this.indices = iArr;
                return;
        }
    }
}
