/*
 * Forwards a cancel event to the owning DialogFragment's onCancel, passing the fragment's current
 * dialog instead of the interface it was given.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelForwarder implements DialogInterface.OnCancelListener {
    public final DialogFragment owner;

    public DialogCancelForwarder(DialogFragment baseDialogFragment) {
        this.owner = baseDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Dialog dialog = this.owner.getDialog();
        // With no current dialog, nothing is forwarded.
        if (dialog != null) {
            this.owner.onCancel(dialog);
        }
    }
}
