/*
 * A flow collector for the custom zero-query dictionary screen, where the mode byte fixed at
 * construction decides what each emitted value means. In mode 0 the value is a ZeroQueryUiState:
 * its items go to the adapter, the empty view and the list swap visibility, and the count text
 * shows both the listed and total counts. In any other mode the value is a String shown as a short
 * toast. Both paths return Unit without suspending.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ZeroQueryCountCollector implements FlowCollector {
    public final byte mode;
    public final CustomZeroQueryDictionaryFragment fragment;

    public ZeroQueryCountCollector(CustomZeroQueryDictionaryFragment customZeroQueryDictionaryFragment, byte b) {
        this.mode = b;
        this.fragment = customZeroQueryDictionaryFragment;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CustomZeroQueryDictionaryFragment customZeroQueryDictionaryFragment = this.fragment;
        // Mode 0 renders the list state; any other mode shows a toast message.
        switch (this.mode) {
            case 0:
                ZeroQueryUiState state = (ZeroQueryUiState) obj;
                DiffListAdapter diffListAdapter = customZeroQueryDictionaryFragment.adapter;
                // An unset adapter is reported by throwUninitializedProperty, and throw null ends
                // the method if that call returns.
                if (diffListAdapter == null) {
                    ObjectEquality.throwUninitializedProperty("adapter");
                    throw null;
                }
                List list = state.items;
                diffListAdapter.submitList(list);
                SettingsBinding settingsBinding = customZeroQueryDictionaryFragment.binding;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so an empty list shows only the
                // empty view, while three items hide it and show the list.
                settingsBinding.getClass();
                ((TextView) settingsBinding.emptyView).setVisibility(list.isEmpty() ? 0 : 8);
                settingsBinding.getClass();
                ((RecyclerView) settingsBinding.listView).setVisibility(list.isEmpty() ? 8 : 0);
                settingsBinding.getClass();
                ((TextView) settingsBinding.countView).setText(customZeroQueryDictionaryFragment.getString(R.string.custom_zero_query_count, list.size(), new Integer(state.totalCount)));
                return unit;
            default:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(customZeroQueryDictionaryFragment.requireContext(), (String) obj, 0).show();
                return unit;
        }
    }
}
