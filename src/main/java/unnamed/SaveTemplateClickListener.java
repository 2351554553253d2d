/*
 * Click handler that saves a prompt template from a dialog. It reads the title and prompt fields
 * and trims them, and if either is empty it shows a short toast and leaves the dialog open.
 * Otherwise it maps the spinner positions to enum entries and derives a display mode. It then
 * launches a RomajiEntrySaver coroutine in the fragment view model's scope and dismisses the
 * dialog.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import android.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.emysti.edou.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;

public final class SaveTemplateClickListener implements View.OnClickListener {
    public final SettingsBinding binding;
    public final GemmaPromptTemplateFragment fragment;
    public final GemmaPromptData viewModel;
    public final EnumEntries modelList;
    public final EnumEntries wordTypeList;
    public final EnumEntries typeList;
    public final AlertDialog dialog;

    /**
     * The parameter order differs from the field order: the first entries become typeList, the
     * second modelList and the third wordTypeList.
     */
    public SaveTemplateClickListener(EnumEntries keyboardTypeEntries, EnumEntries kanaModeEntries, EnumEntries kanaModeEntries2, GemmaPromptData gemmaPromptData, SettingsBinding settingsBinding, AlertDialog alertDialog, GemmaPromptTemplateFragment gemmaPromptTemplateFragment) {
        this.binding = settingsBinding;
        this.fragment = gemmaPromptTemplateFragment;
        this.viewModel = gemmaPromptData;
        this.modelList = kanaModeEntries;
        this.wordTypeList = kanaModeEntries2;
        this.typeList = keyboardTypeEntries;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsBinding b = this.binding;
        EditText titleInput = (EditText) b.titleInput;
        AdapterView wordTypeSpinner = (Spinner) b.outputModeSpinner;
        CompoundButton candidateSwitch = (SwitchMaterial) b.enableSwitch;
        Editable titleText = titleInput.getText();
        // A null Editable counts as empty text. Trimming removes surrounding whitespace, so a
        // title of only spaces fails the check below.
        String title = (titleText != null ? StringExtensions.trim(titleText.toString()).toString() : "");
        Editable promptText = ((EditText) b.promptInput).getText();
        String prompt = (promptText != null ? StringExtensions.trim(promptText.toString()).toString() : "");

        // The title is checked before the prompt, so at most one toast appears per click; 0 is
        // Toast.LENGTH_SHORT.
        if (title.length() == 0) {
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.gemma_prompt_template_title_required), 0).show();
            return;
        }
        if (prompt.length() == 0) {
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.gemma_prompt_template_prompt_required), 0).show();
            return;
        }
        // This local view model, taken from the fragment's delegate, supplies the coroutine scope;
        // the field viewModel is passed to the saver separately.
        RomajiOwner viewModel = (RomajiOwner)this.fragment.viewModel$delegate.getValue();
        boolean addAsCandidateForPrompt = candidateSwitch.isChecked();
        // Spinner positions index straight into the entry lists, so each spinner's items must be
        // in the same order as its enum entries; a position outside the list throws.
        InputModeEnum inputMode = (InputModeEnum)this.modelList.get(((Spinner)b.modalitySpinner).getSelectedItemPosition());
        SokuonModeEnum sokuonMode = (SokuonModeEnum)this.wordTypeList.get(wordTypeSpinner.getSelectedItemPosition());
        OutputLanguageEnum nMode = (OutputLanguageEnum)((EnumEntries)this.typeList).get(((Spinner)b.languageSpinner).getSelectedItemPosition());
        // A CANDIDATE_LIST selection gives display mode 3; any other output mode gives 1.
        int displayMode = this.wordTypeList.get(wordTypeSpinner.getSelectedItemPosition()) == SokuonModeEnum.CANDIDATE_LIST ? 3 : 1;
        // The same switch state is passed again as a separate saver argument.
        boolean followCommaCandidateWhenComma = candidateSwitch.isChecked();

        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new RomajiEntrySaver(this.viewModel, viewModel, title, prompt, addAsCandidateForPrompt, inputMode, sokuonMode, nMode, displayMode, followCommaCandidateWhenComma, null), 3);
        // The dialog is dismissed right after launch, without waiting for the save to finish.
        this.dialog.dismiss();
    }
}
