/*
 * One function object serves two callbacks of the frequent-settings edit screen, chosen by the
 * mode byte fixed at construction. In mode 0 it takes a SearchEntry. If the entry's key is in the
 * fragment's frequentKeys, it replaces that list with a copy that lacks every occurrence of the
 * key, then refreshes the shown list and saves the keys. In any other mode it takes a
 * RecyclerView.ViewHolder and asks the fragment's ItemTouchHelper to start dragging it, doing
 * nothing while that helper is null. Both paths return Unit.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;

public final class FrequentSettingsEditCallback implements SingleArgFunction {
    public final byte mode;
    public final FrequentSettingsEditFragment fragment;

    public FrequentSettingsEditCallback(FrequentSettingsEditFragment frequentSettingsEditFragment, byte b) {
        this.mode = b;
        this.fragment = frequentSettingsEditFragment;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        FrequentSettingsEditFragment frequentSettingsEditFragment = this.fragment;
        // Mode 0 removes the entry's key; any other mode starts dragging the row.
        switch (this.mode) {
            case 0:
                SearchEntry searchEntry = (SearchEntry) obj;
                searchEntry.getClass();
                String str = searchEntry.key;
                // Example: keys [a, b, a] with key a filter down to [b]; an absent key skips both
                // refresh and save.
                if (frequentSettingsEditFragment.frequentKeys.contains(str)) {
                    ArrayList arrayList = frequentSettingsEditFragment.frequentKeys;
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (!ObjectEquality.areEqual((String) next, str)) {
                            arrayList2.add(next);
                        }
                    }
                    frequentSettingsEditFragment.frequentKeys = new ArrayList(arrayList2);
                    frequentSettingsEditFragment.refreshList();
                    frequentSettingsEditFragment.saveKeys();
                }
                return unit;
            default:
                RecyclerView.ViewHolder gVar = (RecyclerView.ViewHolder) obj;
                gVar.getClass();
                ItemTouchHelper touchHelper = frequentSettingsEditFragment.touchHelper;
                if (touchHelper != null) {
                    touchHelper.startDrag(gVar);
                }
                return unit;
        }
    }
}
