package unnamed;

public final class IntPairConsumer implements Action {
    public final int firstValue;
    public final int secondValue;

    public IntPairConsumer(int firstSurfaceWidth, int secondSurfaceWidth) {
        this.firstValue = firstSurfaceWidth;
        this.secondValue = secondSurfaceWidth;
        super();
    }

    @Override
    public final void invoke(Object listener) {
        ((PlayerListener) listener).onSurfaceSizeChanged(firstValue, secondValue);
    }
}
