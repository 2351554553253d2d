package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SimpleAlertDialog dialog;
    public final ImeKeyHandler saveCallback;
    public final EditText firstInput;
    public final EditText secondInput;
    public final FieldValidator validator;

    public DialogShowListener(SimpleAlertDialog dialog, ImeKeyHandler saveCallback, FieldValidator validator, EditText firstInput, EditText secondInput) {
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.saveCallback = saveCallback;
        this.secondInput = secondInput;
        this.validator = validator;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        SimpleAlertDialog alertDialog = this.dialog;
        Button saveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The save button's listener is set once the dialog is shown. A click then goes to
        // ClickActionListener along with both inputs, the validator and the save callback.
        saveButton.setOnClickListener(new ClickActionListener(alertDialog, saveCallback, validator, firstInput, secondInput));
    }
}
