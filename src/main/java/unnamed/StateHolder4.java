package unnamed;

public final class StateHolder4 {
    public final RingBuffer buffer = new RingBuffer();
    public boolean hasPending;
    /**
     * Starts at -1 with nothing pending.
     */
    public int index = -1;
}
