package unnamed;

import android.content.Context;
import android.widget.ListView;

/** The list view of a dropdown popup. */
public class PopupListView extends ListView {
    /** Whether the list follows hover as selection. */
    public final boolean hoverEnabled;
    /** The pending job that applies a hover change; the drawable state waits for it. */
    public Runnable hoverRunnable;

    public PopupListView(Context context, boolean hoverEnabled) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hoverEnabled = hoverEnabled;
        setCacheColorHint(0);
    }

    @Override
    public void drawableStateChanged() {
        // A pending hover change refreshes the state itself once it runs.
        if (this.hoverRunnable != null) {
            return;
        }
        super.drawableStateChanged();
    }
}
