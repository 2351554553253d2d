// Stand-in for androidx.viewbinding:viewbinding, which no reachable registry serves: the one
// interface that generated view binding classes implement.
package androidx.viewbinding;

import android.view.View;

/** A class that binds the views of one layout; getRoot gives the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
