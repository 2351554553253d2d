/*
 * Handles the confirm click of a keyboard size dialog. It parses five text fields as floats and
 * marks the first out-of-range field with an error. If every field is valid, it clears all errors,
 * builds a new keyboard size from the numbers, hands it to the fragment and dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.emysti.edou.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class KeyboardGeometryClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * Multiplier applied to the scaleInput number before rounding.
     */
    public final float scaleFactor;
    /**
     * If scaleInput's text equals this exactly, the fragment's current defaultKeyWidth is kept
     * instead of a scaled value.
     */
    public final String defaultValue;
    public final UnifiedKeyboardSettingsFragment fragment;
    /**
     * Must line up with the five inputs by position, because an input's index is used directly to
     * pick its layout.
     */
    public final ArrayList errorLayouts;
    public final TextInputEditText widthInput;
    public final TextInputEditText heightInput;
    public final TextInputEditText scaleInput;
    public final TextInputEditText paddingInput;
    public final TextInputEditText gapInput;

    public KeyboardGeometryClickListener(float scaleFactor, androidx.appcompat.app.AlertDialog dialog, TextInputEditText widthInput, TextInputEditText heightInput, TextInputEditText scaleInput, TextInputEditText paddingInput, TextInputEditText gapInput, UnifiedKeyboardSettingsFragment fragment, String defaultValue, ArrayList errorLayouts) {
        super();
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.scaleInput = scaleInput;
        this.paddingInput = paddingInput;
        this.gapInput = gapInput;
        this.errorLayouts = errorLayouts;
        this.fragment = fragment;
        this.defaultValue = defaultValue;
        this.scaleFactor = scaleFactor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // This order sets the index used both for errorLayouts and for the positions read from
        // sizes below.
        EditText[] inputs = new EditText[5];
        inputs[0] = this.widthInput;
        inputs[1] = this.heightInput;
        inputs[2] = this.scaleInput;
        inputs[3] = this.paddingInput;
        inputs[4] = this.gapInput;
        Iterable inputList = ArrayUtils.toList(inputs);
        ArrayList values = new ArrayList(CollectionUtils2.collectionSizeOrDefault(inputList, 10));
        Iterator inputIterator = inputList.iterator();

        while (inputIterator.hasNext()) {
            EditText input = (EditText) inputIterator.next();
            // Text that does not parse becomes null, and the checks below treat null as invalid.
            values.add(FloatLiteralParser.toFloatOrNull(input.getText().toString()));
        }

        if (!values.isEmpty()) {
            Iterator valueIterator = values.iterator();

            while (valueIterator.hasNext()) {
                Float value = (Float) valueIterator.next();
                // A value is valid when it is non-null, finite (NaN and infinities fail the abs
                // test) and between 0 and 100000 inclusive; for example, -1 and 100001 both fail.
                if (value != null && Math.abs(value) <= Float.MAX_VALUE && !(value < 0.0F) && !(value > 100000.0F)) {
                    continue;
                }

                // Locate the first invalid field so its layout shows the error
                int invalidIndex = 0;
                Iterator indexIterator = values.iterator();

                while (true) {
                    if (!indexIterator.hasNext()) {
                        invalidIndex = -1;
                        break;
                    }
                    Float candidate = (Float) indexIterator.next();
                    if (candidate == null || !(Math.abs(candidate) <= Float.MAX_VALUE) || candidate < 0.0F || candidate > 100000.0F) {
                        break;
                    }
                    invalidIndex++;
                }

                // Only the first invalid field gets an error. Errors already shown on other
                // layouts are left as they were, and the dialog stays open.
                TextInputLayout layout = (TextInputLayout) this.errorLayouts.get(invalidIndex);
                layout.setError(this.fragment.getString(R.string.keyboard_layout_invalid));
                return;
            }
        }

        // Reached only when every value is valid, so old errors are cleared before the new size is
        // applied.
        Iterator layoutIterator = this.errorLayouts.iterator();

        while (layoutIterator.hasNext()) {
            ((TextInputLayout) layoutIterator.next()).setError(null);
        }

        // Every entry is non-null at this point, so sizes is a straight copy of values.
        ArrayList sizes = new ArrayList(CollectionUtils2.collectionSizeOrDefault(values, 10));
        Iterator sizeIterator = values.iterator();

        while (sizeIterator.hasNext()) {
            sizes.add((Float) sizeIterator.next());
        }

        // The width number is rounded and then clamped to 100 to 420, so 450.6 becomes 451 and
        // then 420. The height number is clamped to 32 to 100. The paddingInput and gapInput
        // numbers are only rounded. The scale entry becomes round(scaleFactor times value), so 2.5
        // and 40 give 100, unless its text equals defaultValue.
        this.fragment.updateSize(KeyboardLayoutState.copy(this.fragment.keyboardSize, KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(((Number) sizes.get(0)).floatValue()), 100, 420), KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(((Number) sizes.get(1)).floatValue()), 32, 100), ObjectEquality.areEqual(this.scaleInput.getText().toString(), this.defaultValue) ? this.fragment.keyboardSize.defaultKeyWidth : RoundingUtils.roundToInt(this.scaleFactor * ((Number) sizes.get(2)).floatValue()), RoundingUtils.roundToInt(((Number) sizes.get(3)).floatValue()), RoundingUtils.roundToInt(((Number) sizes.get(4)).floatValue()), false, 32), true);
        this.dialog.dismiss();
    }
}
