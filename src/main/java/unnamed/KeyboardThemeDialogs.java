/*
 * Shows a color chooser for the keyboard theme from a fixed palette of app color resources and
 * literal colors. The dialog preselects the color i and passes the chosen color to the callback
 * through a SwitchFunction wrapper of kind 9, with default positive and negative buttons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.obvino.core.R;

public abstract class KeyboardThemeDialogs {
    public static final void showThemePicker(Context context, int i, SingleArgFunction singleArgFunction) {
        // The palette is shown in this order; apart from the leading 0, the last six entries are
        // literal color ints rather than resources.
        int[] colors = {0, context.getColor(R.color.blue), context.getColor(R.color.char_in_edit_color),
                context.getColor(R.color.orange), context.getColor(R.color.violet),
                context.getColor(R.color.violet_light), context.getColor(R.color.violet_dark),
                context.getColor(R.color.mint), context.getColor(R.color.mint_light),
                context.getColor(R.color.mint_dark), context.getColor(R.color.sky), context.getColor(R.color.sky_light),
                context.getColor(R.color.sky_dark), context.getColor(R.color.orange2),
                context.getColor(R.color.orange_light), context.getColor(R.color.orange_dark), -1, -16777216, -12303292,
                -3355444, Color.parseColor("#1C1C1E"), Color.parseColor("#1E2022")};
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, context.getString(com.emysti.edou.R.string.keyboard_theme_dialog_title_2));
        // i is the initial selection, and the four booleans are positional colorChooser flags.
        DialogColorChooserExtKt.colorChooser(dialog, colors, null, i, true, false, false, false, new SwitchFunction(singleArgFunction, (byte) 9));
        dialog.positiveButton(null, null, null);
        dialog.negativeButton(null, null, null);
        dialog.show();
    }
}
