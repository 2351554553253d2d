package unnamed;

public final class SelectorHolder {
    public final ImmutableList selector;
    public final int[] indices;

    public SelectorHolder(RegularImmutableList source, int[] iArr, byte b) {
        // Every value of b takes the same path: selector comes from ImmutableList.copyOf(source)
        // and indices is the caller's array.
        switch (b) {
            case 1:
                this.selector = ImmutableList.copyOf(source);
                this.indices = iArr;
                return;
            case 2:
                this.selector = ImmutableList.copyOf(source);
                this.indices = iArr;
                return;
            default:
                this.selector = ImmutableList.copyOf(source);
                this.indices = iArr;
                return;
        }
    }
}
