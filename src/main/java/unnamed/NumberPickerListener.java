/*
 * Copies a number picker's new value into the parser's precision setting, according to the
 * parser's mode.
 */
package unnamed;

import android.widget.NumberPicker;

import kotlin.ranges.RangesKt;


public final class NumberPickerListener implements NumberPicker.OnValueChangeListener {
    public final ExpressionParser target;

    public NumberPickerListener(ExpressionParser target) {
        this.target = target;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        ExpressionParser target = this.target;
        // Mode ordinal 0 ignores the picker. Ordinal 1 sets decimal places clamped to 0..15, and
        // ordinal 2 sets significant digits clamped to 1..15, so 20 becomes 15 and 0 becomes 1.
        int ordinal = ((PrecisionKind) target.mode).ordinal();
        if (ordinal == 0) {
            return;
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                ErrorReporter.noWhenBranchMatched();
                return;
            }
            target.significantDigits = RangesKt.coerceIn(newVal, 1, 15);
        } else {
            target.decimalPlaces = RangesKt.coerceIn(newVal, 0, 15);
        }
    }
}
