package unnamed;

/** Two render targets of one fluid field: a pass reads read and draws into write, then swaps. */
public final class PingPong {
    public RenderTarget read;
    public RenderTarget write;

    public PingPong(RenderTarget read, RenderTarget write) {
        this.read = read;
        this.write = write;
    }

    public final void swap() {
        RenderTarget previous = this.read;
        this.read = this.write;
        this.write = previous;
    }
}
