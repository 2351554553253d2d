package unnamed;

import android.content.Context;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/** A framework action mode wrapping a support one; mode is the wrapped mode, matched by identity. */
public final class ActionModeCallbackAdapter extends SupportActionModeWrapper {
    public final ActionMode mode;

    public ActionModeCallbackAdapter(Context context, ActionMode mode) {
        super(context, mode);
        this.mode = mode;
    }
}
