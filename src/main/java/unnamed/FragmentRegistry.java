package unnamed;

import java.util.HashMap;

/** The retained fragments of a fragment store, by who. */
public final class FragmentRegistry {
    public final HashMap<String, HostedFragment> retained = new HashMap<>();

    public void removeFragment(HostedFragment fragment) {
        retained.remove(fragment.who);
    }
}
