package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The view of a generated macro; released when the macro state is torn down. */
public final class GeneratedMacroBinding {
    public final View root;

    public GeneratedMacroBinding(View root) {
        this.root = root;
    }

    /** Takes the macro's view out of the window. */
    public void release() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
