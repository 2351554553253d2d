package unnamed;

import android.widget.EditText;

/** One node row of the n-gram rule dialog: the word and its left and right feature ids. */
public final class NgramRuleRow {
    public final EditText wordInput;
    public final EditText leftIdInput;
    public final EditText rightIdInput;

    public NgramRuleRow(EditText wordInput, EditText leftIdInput, EditText rightIdInput) {
        this.wordInput = wordInput;
        this.leftIdInput = leftIdInput;
        this.rightIdInput = rightIdInput;
    }
}
