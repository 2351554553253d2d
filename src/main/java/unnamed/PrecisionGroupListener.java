/*
 * Turns the precision dialog's checked mode button into a PrecisionKind on the shared
 * ExpressionParser state, then has ParsingUtils redraw the digit picker and its label from that
 * state. The four fields are set once at construction and only read afterwards.
 */
package unnamed;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.emysti.edou.R;

/**
 * The mode buttons of the precision dialog (ParsingUtils.createPrecisionDialog): the checked
 * button sets the dialog state's mode, and the digit picker and its label follow it.
 */
public final class PrecisionGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final ExpressionParser state;
    public final Context context;
    public final NumberPicker digitPicker;
    public final TextView digitLabel;

    public PrecisionGroupListener(ExpressionParser state, Context context, NumberPicker digitPicker, TextView digitLabel) {
        this.state = state;
        this.context = context;
        this.digitPicker = digitPicker;
        this.digitLabel = digitLabel;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.utility_precision_mode_auto) {
            state.mode = PrecisionKind.AUTO;
        } else if (checkedId == R.id.utility_precision_mode_decimal_places) {
            state.mode = PrecisionKind.DECIMAL_PLACES;
        } else if (checkedId == R.id.utility_precision_mode_significant_digits) {
            state.mode = PrecisionKind.SIGNIFICANT_DIGITS;
        } else {
            // An id other than the three mode buttons, such as -1 when the group is cleared,
            // returns here before the refresh, so the mode and the controls keep their last
            // values.
            return;
        }
        // The refresh runs only after mode is set, so the picker and label read the new mode.
        ParsingUtils.updatePrecisionControls(state, context, digitPicker, digitLabel);
    }
}
