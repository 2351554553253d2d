package unnamed;

/** A bar's callback registered with MetadataRepo's timeout scheduling: target is the bar itself. */
public class Callback {
    public final Object target;

    public Callback(Object target) {
        this.target = target;
    }
}
