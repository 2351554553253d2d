/*
 * Routes a click on one of a dialog's action buttons to the listener list for that button, then
 * dismisses the dialog if it is set to auto-dismiss. The action code stored at construction picks
 * which list runs, and a code of 0 is rejected before any dispatch.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final DialogActionButtonLayout buttonLayout;
    public final int action;

    public DialogButtonClickListener(DialogActionButtonLayout buttonLayout, int action) {
        this.buttonLayout = buttonLayout;
        this.action = action;
    }


    public void onClick(View view) {
        MaterialDialog dialog = buttonLayout.getDialog();
        int buttonIndex = this.action;

        // Zero is not a valid action code; throwing null here raises a NullPointerException.
        if (buttonIndex == 0) {
            throw null;
        }

        // The action's ordinal selects the list: 0 runs the first button's listeners, 1 the
        // second's, 2 the third's. Any other ordinal runs no listeners but still reaches the
        // dismiss check.
        switch (StringFormatter.ordinal(buttonIndex)) {
            case 0 -> {
                ColorAndUiUtils.invokeAll(dialog.firstButtonListeners, dialog);
                RecyclerView recyclerView = dialog.dialogLayout.getContentLayout().getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.getAdapter();
                }

            }
            case 1 -> {
                ColorAndUiUtils.invokeAll(dialog.secondButtonListeners, dialog);
            }
            case 2 -> {
                ColorAndUiUtils.invokeAll(dialog.thirdButtonListeners, dialog);
            }
        }

        // This check runs after the listeners, so they act on a dialog that has not yet been
        // dismissed.
        if (dialog.autoDismiss) {
            dialog.dismiss();
        }

    }
}
