package unnamed;

/**
 * Both slots are volatile so a value written on one thread is seen by others.
 */
public final class CacheHolder {
    public final CacheOwner owner;
    public volatile ImeKeyHandler primary;
    public volatile MetadataRepo secondary;

    public CacheHolder(CacheOwner owner) {
        super();
        this.owner = owner;
    }
}
