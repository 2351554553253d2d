package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import kotlin.enums.EnumEntries;

/**
 * The starter spinner of the Gemma prompt template dialog. Picking a starter fills the title,
 * prompt, modality and output mode from it; the first entry (null, the custom template) leaves
 * the fields as they are.
 */
public final class StarterSelectedListener implements AdapterView.OnItemSelectedListener {
    public final List starters;
    public final SettingsBinding binding;
    public final EnumEntries modalityEntries;
    public final EnumEntries outputModeEntries;

    public StarterSelectedListener(List starters, SettingsBinding binding, EnumEntries modalityEntries, EnumEntries outputModeEntries) {
        this.starters = starters;
        this.binding = binding;
        this.modalityEntries = modalityEntries;
        this.outputModeEntries = outputModeEntries;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GemmaPromptData starter = (GemmaPromptData) this.starters.get(position);
        if (starter == null) {
            return;
        }
        SettingsBinding b = this.binding;
        ((EditText) b.titleInput).setText(starter.title);
        ((EditText) b.promptInput).setText(starter.prompt);
        ((Spinner) b.modalitySpinner).setSelection(this.modalityEntries.indexOf(ColorSwatchHelper.toInputMode(starter)));
        ((Spinner) b.outputModeSpinner).setSelection(this.outputModeEntries.indexOf(ColorSwatchHelper.toOutputMode(starter)));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
