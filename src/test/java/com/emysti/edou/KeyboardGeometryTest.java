package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The keyboard size screen's width and margins reach the shown keyboard: the ten-key is re-laid narrower, at its end margin. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardGeometryTest {

    @Test
    public void exactWidthAndMarginsResizeTheShownKeyboard() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        StartApp.idle();
        View keyboard = ime.imeWindowBinding.keyboardView;
        int screen = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;
        layout(input, screen);
        assertEquals("the default keyboard fills the width", screen, keyboard.getWidth());

        // the keyboard size screen (the ten-key, portrait): more > exact values, width 80 %, start 10 dp, end 20 dp
        Fragment screenFragment = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        enterExactValues(screenFragment, null, "80", null, "10", "20");

        layout(input, screen);
        float width = Math.min(screen - 30 * density, screen * 0.8f);
        assertEquals(Math.round(width), keyboard.getWidth());
        assertEquals("aligned to the end, it keeps the end margin", Math.round(screen - 20 * density - width), keyboard.getLeft());
    }

    /**
     * Opens the screen's exact values dialog (more > exact values), types values into its fields in order (height, width,
     * bottom, start, end; null keeps a field as it is) and taps OK; returns the dialog.
     */
    static AlertDialog enterExactValues(Fragment screen, String... values) {
        screen.requireView().findViewById(R.id.keyboard_layout_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        StartApp.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) fields.get(i).setText(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        return dialog;
    }

    static void layout(View input, int width) {
        input.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, width, input.getMeasuredHeight());
    }

    static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) fields.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
        }
    }
}
