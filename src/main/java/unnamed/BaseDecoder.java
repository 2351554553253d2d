package unnamed;

/** The base of the script-data decoder (MessagePackDecoder): it holds the output it writes to. */
public abstract class BaseDecoder {
    public final Object output;

    public BaseDecoder(Object output) {
        this.output = output;
    }
}
