package unnamed;

import android.view.View;

/**
 * The view a formula is laid out for; its paint measures the text.
 */
public final class ViewRef {
    public final View view;

    public ViewRef(View view) {
        this.view = view;
    }
}
