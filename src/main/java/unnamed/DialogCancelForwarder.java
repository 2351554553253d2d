package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelForwarder implements DialogInterface.OnCancelListener {
    public final BaseDialogFragment owner;

    public DialogCancelForwarder(BaseDialogFragment baseDialogFragment) {
        this.owner = baseDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Dialog dialog = this.owner.dialog;
        // A cancel that arrives after the owner's dialog was cleared is dropped instead of being
        // forwarded.
        if (dialog != null) {
            this.owner.onCancel(dialog);
        }
    }
}
