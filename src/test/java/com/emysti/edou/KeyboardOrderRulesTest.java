/*
 * Robolectric checks that the keyboard order edited on its settings screen is the order stored and
 * the order the running IME lists. The helpers open the order screen on a three-keyboard order,
 * add Sumire through the Add dialog, and force a layout so row counts can be read. The tests then
 * read back "keyboard_types", or build an IMEService, open its keyboard list popup, and check the
 * rows, the checked row, the shown keyboard view and the typed text. Preferences are always
 * committed before the service is created.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import unnamed.RoundingUtils;
import unnamed.TypedTitle;

/** The stored keyboard order: edited on its screen, it is what the IME's keyboard list shows, the shown keyboard checked. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardOrderRulesTest {

    /**
     * RecyclerView adds row views only in a layout pass, so this measures and lays the list out at
     * an exact 1000 by 2000 px. Callers use it inside settle conditions, so each poll re-lays the
     * list before its child count is read.
     */
    static RecyclerView layOut(KeyboardSelectionFragment screen) {
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The keyboard display screen's entry opens the order screen, on the order TENKEY, QWERTY, GOJUON. */
    static KeyboardSelectionFragment open() throws Exception {
        // commit writes synchronously, so the order screen sees this order when it opens; index 0
        // makes TENKEY the selected keyboard.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,QWERTY,GOJUON").putInt("keyboard_selected_index", 0).commit();
        PreferenceFragmentCompat display = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("keyboardDisplayPreferenceFragment");
        FragmentActivity activity = display.requireActivity();
        // The entry is clicked only once settle has found it on the display screen.
        SettingsRulesTest.settle(() -> display.findPreference("keyboard_selection_preference") != null);
        display.findPreference("keyboard_selection_preference").performClick();
        StartApp.idle();
        KeyboardSelectionFragment screen = (KeyboardSelectionFragment) SettingsRulesTest.shown(activity);
        // One row per stored type, so three rows means the seeded order has been bound.
        SettingsRulesTest.settle(() -> layOut(screen).getChildCount() == 3);
        return screen;
    }

    /** The Add button's dialog offers the keyboards not in the order; Sumire is picked. */
    static void addSumire(KeyboardSelectionFragment screen) {
        ViewGroup root = (ViewGroup) screen.requireView();
        // The Add button is taken as the root's last child; clicking it opens the dialog read
        // next.
        root.getChildAt(root.getChildCount() - 1).performClick();
        StartApp.idle();
        ListView offered = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String sumire = RoundingUtils.label(screen.requireContext(), KeyboardType.SUMIRE);
        // Stays -1 if no entry's text equals Sumire's label, which the assertion below turns into
        // a failure; with duplicates the last match wins.
        int at = -1;
        for (int i = 0; i < offered.getAdapter().getCount(); i++) {
            if (sumire.equals(String.valueOf(offered.getAdapter().getItem(i)))) at = i;
        }
        assertTrue("a keyboard not in the order is offered", at >= 0);
        // The item view comes from the adapter, and the position is passed as both position and
        // id.
        offered.performItemClick(offered.getAdapter().getView(at, null, offered), at, at);
    }

    @Test
    public void aKeyboardAddedOutsideEditModeIsStored() throws Exception {
        KeyboardSelectionFragment screen = open();
        addSumire(screen);
        // Outside edit mode the pick is stored at once, appended after the three seeded types.
        SettingsRulesTest.settle(() -> layOut(screen).getChildCount() == 4);
        assertEquals("TENKEY,QWERTY,GOJUON,SUMIRE", PreferenceManager.getDefaultSharedPreferences(screen.requireContext()).getString("keyboard_types", null));
    }

    @Test
    public void theOrderEditedOnItsScreenIsTheImesKeyboardListWithTheCurrentOneChecked() throws Exception {
        KeyboardSelectionFragment screen = open();
        FragmentActivity activity = screen.requireActivity();

        // edit: delete the first row, add Sumire (appended), done stores the shown order
        activity.onMenuItemSelected(0, new RoboMenuItem(R.id.action_edit));
        // The same menu item toggles edit mode; this first call turns it on, so the rows show
        // their delete controls.
        StartApp.idle();
        RecyclerView list = layOut(screen);
        // Rows are read by child index: index 1 is the name TextView and index 2 the delete
        // control clicked below.
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        assertEquals("rows name the keyboards as the keyboard list does", RoundingUtils.label(activity, KeyboardType.TENKEY), ((TextView) first.getChildAt(1)).getText().toString());
        first.getChildAt(2).performClick();
        SettingsRulesTest.settle(() -> layOut(screen).getChildCount() == 2);
        addSumire(screen);
        SettingsRulesTest.settle(() -> layOut(screen).getChildCount() == 3);
        // The second toggle ends editing and stores the shown order: TENKEY deleted, Sumire
        // appended, giving QWERTY,GOJUON,SUMIRE.
        activity.onMenuItemSelected(0, new RoboMenuItem(R.id.action_edit));
        StartApp.idle();
        assertEquals("QWERTY,GOJUON,SUMIRE", PreferenceManager.getDefaultSharedPreferences(activity).getString("keyboard_types", null));

        // the IME starts on the first of the order; its keyboard key lists the order, the shown one checked
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // open() stored index 0, and the first of the new order is QWERTY, so the QWERTY view is
        // expected visible.
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.qwertyView.getVisibility());
        StartApp.tap(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_switch_default));
        StartApp.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the keyboard key opens the keyboard list", popup);
        // The popup's content is the ListView, whose items are TypedTitle values read through
        // their type field.
        ListView keyboards = (ListView) popup.getContentView();
        KeyboardType[] order = {KeyboardType.QWERTY, KeyboardType.GOJUON, KeyboardType.SUMIRE};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((TypedTitle) keyboards.getAdapter().getItem(i)).type);
        }
        // Row 0 is QWERTY, the keyboard now shown.
        assertEquals("the shown keyboard is checked", 0, keyboards.getCheckedItemPosition());
        // Row 2 is Sumire, so picking it must show the Sumire view.
        keyboards.performItemClick(keyboards.getAdapter().getView(2, null, keyboards), 2, 2);
        StartApp.idle();
        assertEquals(View.VISIBLE, ime.imeWindowBinding.sumireKeyboardView.getVisibility());

        // opened again, the list checks the keyboard picked
        ime.showListPopup(ime.imeWindowBinding);
        StartApp.idle();
        ListView again = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Reopened after the pick, the checked row follows the shown keyboard, Sumire at 2.
        assertEquals(2, again.getCheckedItemPosition());
    }

    /** A keyboard picked from the keyboard list starts in its input mode, and the QWERTY keys take that mode's labels. */
    @Test
    public void aKeyboardPickedFromTheListShowsItsModesLabels() {
        // No selected index is written here; the loop below picks each row explicitly.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("keyboard_types", "QWERTY,ROMAJI").commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        // Both list rows show on the QWERTY view, so one return key is read for both modes.
        TextView returnKey = ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_return);
        // romaji (Japanese), then QWERTY (English)
        for (int picked : new int[] {1, 0}) {
            pickFromTheList(ime, picked);
            assertEquals(ime.returnKeyLabel(picked == 1), returnKey.getText().toString());
        }
    }

    /** Opens the keyboard list and picks its row picked. */
    static void pickFromTheList(IMEService ime, int picked) {
        // Opened directly rather than through the keyboard key, so this works whichever keyboard
        // is shown.
        ime.showListPopup(ime.imeWindowBinding);
        StartApp.idle();
        ListView keyboards = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keyboards.performItemClick(keyboards.getAdapter().getView(picked, null, keyboards), picked, picked);
        StartApp.idle();
    }

    /** A QWERTY romaji reading ending in n, the ten-key picked from the list, is continued with its n finished as ん. */
    @Test
    public void aReadingsTrailingNIsFinishedWhenAnotherKeyboardIsPicked() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("keyboard_types", "QWERTY,TENKEY").commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        android.widget.EditText editor = StartApp.startOnEditor(ime, ime.onCreateInputView());
        // The romaji converter must exist before the QWERTY keys are tapped, or k, a, n would not
        // be read as romaji.
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        QwertyKeysTest.tapKeys(ime.imeWindowBinding.qwertyView, com.obvino.qwerty_keyboard.R.id.key_k, com.obvino.qwerty_keyboard.R.id.key_a,
                com.obvino.qwerty_keyboard.R.id.key_n);
        // k, a gives か with n still pending; switching to row 1, the ten-key, finishes n as ん, and
        // key 2 then adds か, giving かんか.
        pickFromTheList(ime, 1);
        StartApp.tap(ime.imeWindowBinding.keyboardView.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.idle();
        assertEquals("かんか", editor.getText().toString());
    }
}
