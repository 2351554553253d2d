package unnamed;

import android.widget.TextView;

/** The views of the Sumire special key action editor: its title and the list of direction actions. */
public final class SumireActionEditorBinding {
    public final TextView titleText;
    public final TextView actionsText;

    public SumireActionEditorBinding(TextView titleText, TextView actionsText) {
        this.titleText = titleText;
        this.actionsText = actionsText;
    }
}
