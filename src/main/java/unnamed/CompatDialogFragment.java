/*
 * Dialog fragment that builds a CompatDialog with the fragment's theme and turns the requested
 * style into a window feature request on that dialog's delegate.
 */
package unnamed;

import android.app.Dialog;

public class CompatDialogFragment extends DialogFragmentBase {

    public CompatDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog() {
        return new CompatDialog(requireContext(), this.theme);
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        int fix;
        // Dialogs of any other type get the base class handling.
        if (!(dialog instanceof CompatDialog)) {
            super.setupDialog(dialog, style);
            return;
        }
        CompatDialog dialog2 = (CompatDialog) dialog;
        // Styles 1 and 2 request feature 1, style 3 first adds window flags 24 and then requests
        // feature 1, and any other style requests nothing.
        if (style == 1 || style == 2) {
            fix = 1;
        } else if (style != 3) {
            return;
        } else {
            dialog.getWindow().addFlags(24);
            fix = 1;
        }
        dialog2.getDelegate().requestWindowFeature(fix);
    }
}
