package unnamed;

/**
 * A fragment as the fragment store of a MetadataRepo keeps it: its unique who, whether it is
 * added or retained, and the host whose repo holds its child fragments.
 */
public class HostedFragment {
    public String who;
    public boolean added;
    public boolean retained;
    public Host host;

    /** The child fragment manager's side: its own fragment store. */
    public static final class Host {
        public MetadataRepo repo;
    }
}
