/*
 * onClick picks its branch by kind alone. Kind 4 casts owner to the dictionary fragment and extra
 * to a group, and every other kind takes the group-fragment branch. The which argument is ignored,
 * so any button given this listener deletes. Deletes run in the view model's scope on the IO
 * dispatcher, so they continue after the dialog closes but stop when the view model is cleared.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * The confirmed deletions of the custom zero-query screens (CallbackHolder2's menus), chosen by
 * kind: 4 deletes a group with its candidates, 5 deletes one candidate of the shown group.
 */
public final class ListenerHolder implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object extra;
    public final byte kind;

    public ListenerHolder(Object owner, Object extra, byte kind) {
        this.owner = owner;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 4) {
            CustomZeroQueryDictionaryViewModel viewModel = ((CustomZeroQueryDictionaryFragment) owner).getViewModel();
            String key = ((CustomZeroQueryGroup) extra).lookupKey;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null,
                    (Function2) (scope, continuation) -> viewModel.repository.deleteKey(key, (Continuation) continuation), 2);
            return;
        }
        CustomZeroQueryGroupViewModel viewModel = ((CustomZeroQueryGroupFragment) owner).getViewModel();
        RecordItem record = (RecordItem) extra;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null,
                (Function2) (scope, continuation) -> viewModel.repository.getDao().delete(record, (Continuation) continuation), 2);
        // The shown list drops the candidate at once.
        CustomZeroQueryGroupState state = (CustomZeroQueryGroupState) viewModel.mutableState.getValue();
        // A copy is edited rather than state.items, so the previous state object stays as it was.
        ArrayList items = new ArrayList(state.items);
        // remove(Object) drops the first element equal to record, so the list must hold an equal
        // item or nothing changes.
        items.remove(record);
        // groupId and query carry over. The state is set before the IO delete finishes, so even a
        // failing delete leaves the candidate out of the shown list.
        viewModel.mutableState.setValue(new CustomZeroQueryGroupState(state.groupId, items, state.query));
    }
}
