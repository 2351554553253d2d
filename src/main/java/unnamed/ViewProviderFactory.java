/*
 * Creates a view object for a Context and returns a list of items.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ViewProviderFactory {
    Object createView(Context context);
    List getItems();
}
