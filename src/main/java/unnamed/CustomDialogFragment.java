/*
 * Builds an AppDialog from t() and p0 in o0. m0 first makes sure an AppDialog held in v0 has a
 * controller, then calls n0(false, false).
 */
package unnamed;

import android.app.Dialog;

public class CustomDialogFragment extends x6 {
    @Override
    public final void m0() {
        Dialog dialog = this.v0;
        if (dialog instanceof AppDialog) {
            AppDialog appdialog = (AppDialog) dialog;
            if (appdialog.controller == null) {
                appdialog.ensureController();
            }

            boolean active = appdialog.controller.active;
        }
        n0(false, false);
    }

    @Override
    public Dialog o0() {
        AppDialog dialog = new AppDialog(t(), p0);
        return dialog;
    }
}
