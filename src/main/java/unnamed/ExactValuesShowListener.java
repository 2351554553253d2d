/*
 * Carries the dialog, its five size inputs, the fragment and the remaining values. On show, it
 * passes all of them unchanged to a new KeyboardGeometryClickListener set on the positive button.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

import java.util.ArrayList;

/**
 * Once the exact values dialog shows, its OK button validates and saves the fields instead of
 * closing the dialog at once.
 */
public final class ExactValuesShowListener implements DialogInterface.OnShowListener {
    public final float density;
    public final AlertDialog dialog;
    public final TextInputEditText heightInput;
    public final TextInputEditText widthInput;
    public final TextInputEditText bottomInput;
    public final TextInputEditText startInput;
    public final TextInputEditText endInput;
    public final UnifiedKeyboardSettingsFragment fragment;
    public final String bottomText;
    public final ArrayList fields;

    /**
     * The arguments are stored as given; none is checked or copied.
     */
    public ExactValuesShowListener(float density, AlertDialog dialog, TextInputEditText heightInput, TextInputEditText widthInput,
            TextInputEditText bottomInput, TextInputEditText startInput, TextInputEditText endInput,
            UnifiedKeyboardSettingsFragment fragment, String bottomText, ArrayList fields) {
        this.density = density;
        this.dialog = dialog;
        this.heightInput = heightInput;
        this.widthInput = widthInput;
        this.bottomInput = bottomInput;
        this.startInput = startInput;
        this.endInput = endInput;
        this.fragment = fragment;
        this.bottomText = bottomText;
        this.fields = fields;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because AlertDialog.getButton gives null before the dialog is shown.
        // A listener set directly on the button replaces the one that calls the dialog's handler
        // and then dismisses it, so the dialog stays open unless KeyboardGeometryClickListener
        // closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new KeyboardGeometryClickListener(
                density, dialog, heightInput, widthInput, bottomInput, startInput, endInput, fragment, bottomText, fields));
    }
}
