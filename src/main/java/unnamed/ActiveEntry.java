package unnamed;

/** An active fragment in a MetadataRepo's fragment store. */
public final class ActiveEntry {
    public final HostedFragment fragment;

    public ActiveEntry(HostedFragment fragment) {
        this.fragment = fragment;
    }
}
