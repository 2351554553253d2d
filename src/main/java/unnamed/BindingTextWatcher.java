/*
 * Reacts to edited text in one of four ways chosen by the kind byte, with owner and holder cast to
 * different types for each kind. Kind 0 writes the text into a circular-flick slot item and
 * notifies the adapter. Kind 1 pushes the text into the lab activity's model and re-renders. Kind
 * 2 restarts a save coroutine in the setup activity, and any other kind filters built-in icons by
 * the text. Only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickSlotActionType;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.lifecycle.LifecycleKt;


public final class BindingTextWatcher implements TextWatcher {
    public final byte kind;
    public final Object owner;
    public final Object holder;

    /**
     * Callers must pair kind with owner and holder of the matching types, since each branch casts
     * them without checks; a mismatch throws ClassCastException on the first edit.
     */
    public BindingTextWatcher(Object owner, Object holder, byte b) {
        this.kind = b;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String str;
        String str2 = null;
        switch (this.kind) {
            case 0:
                SlotAdapter adapter = (SlotAdapter) this.holder;
                androidx.recyclerview.widget.RecyclerView.ViewHolder itemViewHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.owner;
                // A position of -1 means the view holder is no longer bound to an adapter item, so
                // the edit is dropped.
                if (itemViewHolder.getBindingAdapterPosition() != -1) {
                    CircularFlickMappingItem circularFlickMappingItem = (CircularFlickMappingItem) adapter.getItem(itemViewHolder.getBindingAdapterPosition());
                    // Only slots whose action type is INPUT store the typed text as output; edits
                    // to other slot types are ignored.
                    if (circularFlickMappingItem.actionType == CircularFlickSlotActionType.INPUT) {
                        if (editable != null) {
                            str = editable.toString();
                        } else {
                            str = null;
                        }
                        // A null editable becomes an empty string, so output is never set to null.
                        if (str != null) {
                            str2 = str;
                        } else {
                            str2 = "";
                        }
                        // The change callback fires only when the text actually differs, so
                        // binding the same text again does not report a change.
                        if (!ObjectEquality.areEqual(circularFlickMappingItem.output, str2)) {
                            circularFlickMappingItem.output = str2;
                            ((SingleArgFunction) adapter.onItemChanged).invoke(circularFlickMappingItem);
                        }
                    }
                }
                return;
            case 1:
                EdouLabActivity activity = (EdouLabActivity) this.owner;
                EditText editText = (EditText) this.holder;
                EdouLabViewModel model = activity.model;
                // The model must already be set; each access re-reads the field and throws an
                // uninitialized-property error if it is null.
                if (model != null) {
                    model.adapter.setText(String.valueOf(editable));
                    EdouLabViewModel model2 = activity.model;
                    if (model2 != null) {
                        model2.adapter.setSecondaryText("");
                        EdouLabViewModel model3 = activity.model;
                        if (model3 != null) {
                            // The selection is copied from the EditText's cursor start only after
                            // the text is set and the secondary text is cleared, then the screen
                            // is redrawn.
                            model3.adapter.setSelection(editText.getSelectionStart());
                            activity.renderState();
                            return;
                        }
                        ObjectEquality.throwUninitializedProperty("model");
                        throw null;
                    }
                    ObjectEquality.throwUninitializedProperty("model");
                    throw null;
                }
                ObjectEquality.throwUninitializedProperty("model");
                throw null;
            case 2:
                EdouSetupActivity setupActivity = (EdouSetupActivity) this.owner;
                LinearLayout linearLayout = (LinearLayout) this.holder;
                kotlinx.coroutines.Job job = setupActivity.activeRequest;
                // The previous job is cancelled before a new one starts, so only the request for
                // the latest text is meant to keep running.
                if (job != null) {
                    job.cancel(null);
                }
                // The job runs in the activity lifecycle's coroutine scope, so it is also
                // cancelled when that lifecycle is destroyed.
                setupActivity.activeRequest = BuildersKt.launch(LifecycleKt.getCoroutineScope(setupActivity.getLifecycle()), null, null, new CandidateSaveTask(linearLayout, setupActivity, String.valueOf(editable), (ContinuationImpl) null, (byte) 2), 3);
                return;
            default:
                List list = (List) this.owner;
                KeyIconListAdapter iconAdapter = (KeyIconListAdapter) this.holder;
                // As in kind 0, null text is treated as an empty string before filtering.
                if (editable != null) {
                    str2 = editable.toString();
                }
                if (str2 != null) {
                    str = str2;
                } else {
                    str = "";
                }
                KeyEditorFragment.filterBuiltInIcons(list, iconAdapter, str);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }
}
