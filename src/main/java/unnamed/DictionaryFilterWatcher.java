/*
 * Text watcher that filters the fragment's idEntries by the typed text. It pushes the result both
 * into a caller-supplied entry list and into an ArrayAdapter of labels. Only afterTextChanged does
 * any work; the other two callbacks are empty. Both targets are filled from the same list in the
 * same order, so a position in the adapter matches the same position in filteredEntries.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DictionaryFilterWatcher implements TextWatcher {
    /**
     * Cleared and refilled in place on every text change rather than replaced, so any holder of
     * this list sees the new contents.
     */
    public final ArrayList filteredEntries;
    public final ArrayAdapter suggestionAdapter;
    public final SystemUserDictionaryBuilderFragment fragment;

    public DictionaryFilterWatcher(SystemUserDictionaryBuilderFragment systemUserDictionaryBuilderFragment, ArrayList arrayList, ArrayAdapter arrayAdapter) {
        this.fragment = systemUserDictionaryBuilderFragment;
        this.filteredEntries = arrayList;
        this.suggestionAdapter = arrayAdapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        List list;
        ArrayList arrayList = this.filteredEntries;
        // A null Editable is treated as empty text, which then shows every entry.
        String obj = editable != null ? editable.toString() : null;
        if (obj == null) {
            obj = "";
        }
        String obj2 = StringsKt.trim(obj).toString();
        // Blank or whitespace-only text skips filtering and uses the full list. idEntries must
        // already be set, or an uninitialized-property error is thrown on either path.
        if (StringsKt.isBlank(obj2)) {
            list = this.fragment.idEntries;
            if (list == null) {
                ObjectEquality.throwUninitializedProperty("idEntries");
                throw null;
            }
        } else {
            List list2 = this.fragment.idEntries;
            if (list2 == null) {
                ObjectEquality.throwUninitializedProperty("idEntries");
                throw null;
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj3 : list2) {
                // Matches a case-insensitive substring of the label; for example, typing "ab"
                // keeps the labels "Tab" and "ABC".
                if (StringsKt.contains(((ParsedLayoutItem) obj3).label, obj2, true)) {
                    arrayList2.add(obj3);
                }
            }
            list = arrayList2;
        }
        arrayList.clear();
        arrayList.addAll(list);
        ArrayAdapter arrayAdapter = this.suggestionAdapter;
        arrayAdapter.clear();
        ArrayList arrayList3 = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList3.add(((ParsedLayoutItem) it.next()).label);
        }
        // The adapter is cleared and refilled with the labels only, then told to redraw.
        arrayAdapter.addAll(arrayList3);
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
