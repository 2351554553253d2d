package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires the save button of the delete-key flick target dialog (kind 1) once it is shown: a blank
 * value, or one that another target already holds, keeps the dialog open; otherwise the new target
 * is appended (or replaces the edited one), stored, and the dialog closes.
 */
public final class EditDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText editText;
    public final DeleteKeyFlickTargetsFragment fragment;
    public final DeleteKeyFlickTarget target;
    public final byte kind;

    public EditDialogShowListener(AlertDialog dialog, EditText editText, DeleteKeyFlickTargetsFragment fragment, DeleteKeyFlickTarget target, byte kind) {
        this.dialog = dialog;
        this.editText = editText;
        this.fragment = fragment;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String value = editText.getText().toString().trim();
            AppSettingsViewModel viewModel = fragment.getViewModel();
            List<DeleteKeyFlickTarget> current = viewModel.getState().getValue();
            boolean taken = false;
            for (DeleteKeyFlickTarget item : current) {
                taken |= item != target && value.equals(item.value);
            }
            if (value.isEmpty() || taken) {
                return;
            }
            ArrayList<DeleteKeyFlickTarget> list = new ArrayList<>(current);
            int index = list.indexOf(target);
            if (index >= 0) {
                list.set(index, new DeleteKeyFlickTarget(value));
            } else {
                list.add(new DeleteKeyFlickTarget(value));
            }
            viewModel.updateTargets(list);
            dialog.dismiss();
        });
    }
}
