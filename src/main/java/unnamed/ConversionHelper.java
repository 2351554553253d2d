package unnamed;

/** The converter that some key requests need; a request is rejected while it is not ready. */
public final class ConversionHelper {
    public boolean ready;

    public boolean isReady() {
        return ready;
    }
}
