package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * A fragment that hands out its view lifecycle owner as a LifecycleOwnerHolder, the form in which
 * its subclasses read the view's lifecycle. One holder is kept for each view.
 */
public class Fragment extends androidx.fragment.app.Fragment {
    private LifecycleOwnerHolder viewLifecycleHolder;

    public Fragment() {
    }

    /**
     * A fragment whose onCreateView inflates the given layout.
     */
    public Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LifecycleOwnerHolder getViewLifecycleOwner() {
        LifecycleOwner viewOwner = super.getViewLifecycleOwner();
        LifecycleOwnerHolder holder = this.viewLifecycleHolder;
        if (holder == null || holder.source != viewOwner) {
            holder = new LifecycleOwnerHolder(viewOwner);
            this.viewLifecycleHolder = holder;
        }
        return holder;
    }
}
