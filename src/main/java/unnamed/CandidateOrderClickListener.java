/*
 * Handles the clicks on the candidate-order override screen. The mode byte fixed at construction
 * picks what a click does: 0 looks up candidates for the typed reading, 1 saves the current
 * candidate list, and any other value opens a confirmation dialog for deleting all overrides.
 * Modes 0 and 1 read the reading from the fragment's view model state and launch their work in
 * that view model's coroutine scope, so the work does not outlive the view model.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.ViewModelKt;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;

import java.util.List;

import kotlin.text.StringsKt;


public final class CandidateOrderClickListener implements View.OnClickListener {
    /**
     * Chosen when the listener is created and never changed, so one instance always performs the
     * same action.
     */
    public final byte mode;
    public final CandidateOrderOverrideFragment fragment;

    public CandidateOrderClickListener(CandidateOrderOverrideFragment candidateOrderOverrideFragment, byte b) {
        this.mode = b;
        this.fragment = candidateOrderOverrideFragment;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        CandidateOrderOverrideFragment candidateOrderOverrideFragment = this.fragment;
        switch (b) {
            case 0: {
                TextMacroEditorViewModel viewModel = candidateOrderOverrideFragment.getViewModel();
                // The reading is trimmed first, so a reading made only of spaces counts as empty
                // and gets the error message instead of a lookup.
                String string = StringsKt.trim(((CandidateOrderUiState) viewModel.candidateState.source.getValue()).reading).toString();
                if (string.length() == 0) {
                    // The reading comes from candidateState, but the error is written into uiState
                    // through a compare-and-set loop, so a concurrent update of uiState is not
                    // overwritten.
                    kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
                    Object value;
                    // retry until the state with the error message is stored
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            CandidateOrderUiState.copyWith((CandidateOrderUiState) value, null, null, null, null, false,
                            "\u8aad\u307f\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 31))) {
                    }
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CandidateLookupTask(viewModel, string, null, (byte) 0), 3);
                }
                break;
            }
            case 1: {
                TextMacroEditorViewModel viewModel = candidateOrderOverrideFragment.getViewModel();
                StateFlowHolder candidateUiState = viewModel.candidateState;
                String string = StringsKt.trim(((CandidateOrderUiState) candidateUiState.source.getValue()).reading).toString();
                CandidateOrderScope orderMode = ((CandidateOrderUiState) candidateUiState.source.getValue()).mode;
                List list = ((CandidateOrderUiState) candidateUiState.source.getValue()).candidates;
                // Saving needs both a non-blank reading and at least one candidate. Otherwise the
                // click does nothing and, unlike mode 0, sets no error.
                if (string.length() != 0 && !list.isEmpty()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), KeyboardDefaults.defaultSettings, null, new CandidateOrderSaveTask(viewModel, string, list, orderMode, null, (byte) 1), 2);
                }
                break;
            }
            // Deletion is not done here. The dialog's positive button hands it to a
            // DialogClickListener in mode 0, and cancel only closes the dialog.
            default:
                MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(candidateOrderOverrideFragment.requireContext());
                alertDialogBuilder2.setTitle(R.string.candidate_order_override_delete_all_confirm_title);
                alertDialogBuilder2.setMessage(R.string.candidate_order_override_delete_all_confirm_message);
                alertDialogBuilder2.setPositiveButton(R.string.candidate_order_override_delete_all, new DialogClickListener(candidateOrderOverrideFragment, (byte) 0)).setNegativeButton(android.R.string.cancel, null).show();
                break;
        }
    }
}
