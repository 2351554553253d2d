/*
 * Mutable holder with no behaviour of its own, grouping an index range, a kind byte and flags, two
 * views, menu objects, a theme wrapper, status flags and a saved Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;

public final class ViewState {
    public int startIndex;
    public int endIndex;
    public byte kind;
    public int flags;
    public DismissableContentFrame config;
    public View primaryView;
    public View secondaryView;
    public MenuBuilder viewHolder;
    public androidx.appcompat.view.menu.ListMenuPresenter listener;
    public androidx.appcompat.view.ContextThemeWrapper parent;
    public boolean attached;
    public boolean selected;
    public boolean expanded;
    public boolean loading;
    public boolean cancelled;
    public Bundle savedState;
}
