package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final ImeKeyHandler saveCallback;
    public final EditText firstInput;
    public final EditText secondInput;
    public final GemmaFloatingRule validator;

    public DialogShowListener(AlertDialog dialog, ImeKeyHandler saveCallback, GemmaFloatingRule validator, EditText firstInput, EditText secondInput) {
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.saveCallback = saveCallback;
        this.secondInput = secondInput;
        this.validator = validator;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = this.dialog;
        Button saveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The save button's listener is set once the dialog is shown. A click then goes to
        // ClickActionListener along with both inputs, the validator and the save callback.
        saveButton.setOnClickListener(new ClickActionListener(alertDialog, saveCallback, validator, firstInput, secondInput));
    }
}
