package unnamed;

import android.view.ViewGroup;

/** Holds the container that an overlay is shown in, alone. */
public final class OverlayHost {
    public final ViewGroup container;

    public OverlayHost(ViewGroup container) {
        this.container = container;
    }
}
