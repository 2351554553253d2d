package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Side table for the back stack listeners a fragment manager tells about a cancelled back
 * gesture. The served FragmentManager keeps its own list private, so the list is kept here, keyed
 * by the manager.
 */
public final class FragmentListenerTable {
    private static final WeakHashMap<FragmentManager, ArrayList> lists = new WeakHashMap<>();

    private FragmentListenerTable() {
    }

    public static synchronized ArrayList listenersOf(FragmentManager fragmentManager) {
        ArrayList list = lists.get(fragmentManager);
        if (list == null) {
            list = new ArrayList();
            lists.put(fragmentManager, list);
        }
        return list;
    }
}
