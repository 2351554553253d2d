/*
 * Click listener for the special-key editor, with the byte action choosing which background job to
 * start. Each click reads the view model's current uiState, casts it to SumireEditorState and
 * launches a coroutine in the view model's scope. Code 0 runs a TextMacroImportJob with code 17,
 * and any other code runs a SuspendTaskContinuation with code 10.
 */
package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.sumire_special_key.ui.SumireSpecialKeyEditorFragment;



public final class SpecialKeyEditorClickListener implements View.OnClickListener {
    public final byte action;
    public final SumireSpecialKeyEditorFragment fragment;

    public SpecialKeyEditorClickListener(SumireSpecialKeyEditorFragment fragment,
                                         byte b) {
        this.action = b;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                KeyboardSettingsRepository viewModel = this.fragment.getViewModel();
                // The state is captured at click time and passed into the job, so the job works
                // from this snapshot rather than from a later value; a uiState value of another
                // type fails the cast.
                SumireEditorState keyboardItemSource = (SumireEditorState) viewModel.uiState.getValue();
                BuildersKt.launch(ColorAndUiUtils.getViewModelScope(viewModel),
                              null,
                              null,
                              new TextMacroImportJob(viewModel,
                                                               keyboardItemSource,
                                                               null,
                                                               (byte) 17), 3);
                return;
            default:
                KeyboardSettingsRepository viewModel2 = this.fragment.getViewModel();
                SumireEditorState keyboardItemSource2 = (SumireEditorState) viewModel2.uiState.getValue();
                BuildersKt.launch(ColorAndUiUtils.getViewModelScope(viewModel2),
                              null,
                              null,
                              new SuspendTaskContinuation(viewModel2,
                                                                  keyboardItemSource2,
                                                                  null,
                                                                  (byte) 10), 3);
                return;
        }
    }
}
