/*
 * Attaches the positive-button click handler to a dialog once it is shown, in one of two modes.
 * The first constructor sets up an edit dialog with two text inputs, a validator and a save
 * callback. The second sets up a prompt template dialog and its fragment. onShow picks the mode by
 * whether templateDialog is set, then hands that mode's state to a new click listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;

import kotlin.enums.EnumEntries;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * These five fields are used only in the first mode; the second constructor leaves them null.
     */
    public final AlertDialog dialog;
    public final ImeKeyHandler saveCallback;
    public final EditText firstInput;
    public final EditText secondInput;
    public final GemmaFloatingRule validator;
    // The Gemma prompt template dialog's show listener: set only by the second constructor.
    public EnumEntries languageEntries;
    public EnumEntries modalityEntries;
    public EnumEntries outputModeEntries;
    public GemmaPromptData template;
    public SettingsBinding binding;
    public android.app.AlertDialog templateDialog;
    public GemmaPromptTemplateFragment fragment;

    public DialogShowListener(AlertDialog dialog, ImeKeyHandler saveCallback, GemmaFloatingRule validator, EditText firstInput, EditText secondInput) {
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.saveCallback = saveCallback;
        this.secondInput = secondInput;
        this.validator = validator;
    }

    public DialogShowListener(EnumEntries languageEntries, EnumEntries modalityEntries, EnumEntries outputModeEntries, GemmaPromptData template, SettingsBinding binding, android.app.AlertDialog templateDialog, GemmaPromptTemplateFragment fragment) {
        this.dialog = null;
        this.saveCallback = null;
        this.firstInput = null;
        this.secondInput = null;
        this.validator = null;
        this.languageEntries = languageEntries;
        this.modalityEntries = modalityEntries;
        this.outputModeEntries = outputModeEntries;
        this.template = template;
        this.binding = binding;
        this.templateDialog = templateDialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // A non-null templateDialog means the second constructor was used, because the first
        // constructor leaves it null.
        if (this.templateDialog != null) {
            // The template dialog's save button validates and saves before the dialog closes.
            this.templateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SaveTemplateClickListener(languageEntries, modalityEntries, outputModeEntries, template, binding, templateDialog, fragment));
            return;
        }
        AlertDialog alertDialog = this.dialog;
        // The button is looked up on show because AlertDialog creates its buttons only while the
        // dialog is being shown.
        Button saveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Replacing the button's listener bypasses AlertDialog's automatic dismissal on click, so
        // closing the dialog is left to ClickActionListener, which receives it.
        saveButton.setOnClickListener(new ClickActionListener(alertDialog, saveCallback, validator, firstInput, secondInput));
    }
}
