package unnamed;

import android.view.View;

/**
 * One registered panel: its bounds, its view and its content (DispatchLambda kinds 5 and 6).
 */
public final class PanelEntry {
    public Bounds bounds;
    public View view;
    public Object content;
}
