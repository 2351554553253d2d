package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment;

import java.util.ArrayList;

/**
 * The buttons of the delete-key flick targets screen, chosen by kind: 0 (add) opens the dialog for
 * a new target, 1 (reset) stores the empty list that the table starts with.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final DeleteKeyFlickTargetsFragment fragment;
    public final byte kind;

    public FragmentClickListener(DeleteKeyFlickTargetsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                fragment.showTargetEditDialog(null);
                return;
            default:
                fragment.getViewModel().updateTargets(new ArrayList());
                return;
        }
    }
}
