package unnamed;

import android.content.DialogInterface;

/**
 * A multi-choice dialog's toggles: each keeps its item's flag in the shared array, which the
 * dialog's next step reads.
 */
public final class CheckedItemsListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checked;

    public CheckedItemsListener(boolean[] checked) {
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.checked[which] = isChecked;
    }
}
