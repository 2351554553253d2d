package unnamed;

import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The row callbacks of the delete-key flick targets list, chosen by kind: 0 opens the edit dialog
 * for the tapped target, 1 removes the long-pressed target and stores the rest.
 */
public final class AdapterCallback implements Function1 {
    public final DeleteKeyFlickTargetsFragment fragment;
    public final byte kind;

    public AdapterCallback(DeleteKeyFlickTargetsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DeleteKeyFlickTarget target = (DeleteKeyFlickTarget) arg;
        switch (this.kind) {
            case 0:
                fragment.showTargetEditDialog(target);
                return Unit.INSTANCE;
            default: {
                AppSettingsViewModel viewModel = fragment.getViewModel();
                ArrayList list = new ArrayList(viewModel.getState().getValue());
                list.remove(target);
                viewModel.updateTargets(list);
                return Unit.INSTANCE;
            }
        }
    }
}
