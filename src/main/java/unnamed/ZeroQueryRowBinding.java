package unnamed;

import android.view.View;
import android.widget.ImageButton;

/** The views of a custom zero-query list row that its holder reads: the row and its menu button. */
public final class ZeroQueryRowBinding {
    public final View rootView;
    public final ImageButton menuButton;

    public ZeroQueryRowBinding(View rootView, ImageButton menuButton) {
        this.rootView = rootView;
        this.menuButton = menuButton;
    }
}
