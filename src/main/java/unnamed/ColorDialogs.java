package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorPalette;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;

import kotlin.jvm.functions.Function1;

/** Colour picking dialogs of the settings screens. */
public final class ColorDialogs {
    private ColorDialogs() {
    }

    /**
     * Shows a colour chooser that starts on color and allows any ARGB value; the colour picked
     * when OK is pressed goes to callback.
     */
    public static void show(Context context, int color, Function1 callback) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogColorChooserExtKt.colorChooser(dialog, ColorPalette.INSTANCE.getPrimary(), ColorPalette.INSTANCE.getPrimarySub(), color, true, true, true, false,
                new SelectionHolder(callback, (byte) 7));
        dialog.positiveButton(android.R.string.ok, null, null);
        dialog.negativeButton(android.R.string.cancel, null, null);
        dialog.show();
    }
}
