package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.room.RoomDatabase;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ten-key's delete key flicks: a flick runs the action that the delete key flick settings name for its
 * direction (delete_key_flick_left/up/down_preference); with none named it deletes as a tap does. The "until
 * symbol" actions delete to the targets added on the delete key flick targets screen. A stored custom layout's
 * delete key runs the same settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteFlickTest {

    @Test
    public void deleteKeyFlicksRunTheirChosenActions() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        RoomDatabase database = ime.keyRepeatHandler.readingDao.database;
        // the targets 。 and 、 added on their screen
        addTarget("。");
        addTarget("、");
        String sql = "SELECT symbol FROM delete_key_flick_delete_targets ORDER BY sortOrder";
        SettingsRulesTest.settle(() -> rows(database, sql).equals("。;、;"));
        assertEquals("。;、;", rows(database, sql));

        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);

        // nothing chosen: a left flick deletes one character
        setText(editor, "今日は、いい天気。明日も", true);
        flick(delete, -150, 0);
        assertEquals("今日は、いい天気。明日", editor.getText().toString());

        // left flick: delete back to the nearest target, which stays
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("delete_key_flick_left_preference", "DeleteUntilSymbol")
                .putString("delete_key_flick_down_preference", "DeleteAfterCursorUntilSymbol").apply();
        flick(delete, -150, 0);
        assertEquals("今日は、いい天気。", editor.getText().toString());
        // a target next to the cursor is passed over
        flick(delete, -150, 0);
        assertEquals("今日は、", editor.getText().toString());

        // down flick: delete forward through the nearest target after the cursor
        setText(editor, "あい、うえ。お", false);
        flick(delete, 0, 150);
        assertEquals("うえ。お", editor.getText().toString());

        // a tap still deletes one character
        setText(editor, "あい、", true);
        StartApp.tap(delete);
        StartApp.idle();
        assertEquals("あい", editor.getText().toString());
    }

    /** A flick's action chosen in its entry's list on the operation feedback screen is what the ten-key's delete key flick does. */
    @Test
    public void aFlickActionChosenOnTheSettingsScreenRunsOnTheKeyboard() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("operationFeedbackPreferenceFragment");
        SettingsRulesTest.settle();
        Preference up = screen.findPreference("delete_key_flick_up_preference");
        up.performClick();
        StartApp.idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if ("Delete back to a flick target".equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(null, i, i);
        }
        StartApp.idle();
        assertEquals("the entry shows the chosen action", "Delete back to a flick target", String.valueOf(up.getSummary()));
        // the screen's targets entry opens the targets screen
        screen.findPreference("delete_key_flick_targets_preference").performClick();
        SettingsRulesTest.settle();
        assertTrue(SettingsRulesTest.shown(screen.requireActivity()) instanceof DeleteKeyFlickTargetsFragment);

        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        // no targets: the up flick deletes back to the text's start (unchosen, it deletes one character)
        setText(editor, "あいう、えお", true);
        flick(input.findViewById(com.obvino.tenkey.R.id.key_delete), 0, -150);
        assertEquals("", editor.getText().toString());
    }

    private static void setText(EditText editor, String text, boolean cursorAtEnd) {
        editor.setText(text);
        editor.setSelection(cursorAtEnd ? text.length() : 0);
        StartApp.idle();
    }

    /** Adds a target as the user does: the screen's add button, the dialog's field and its save button. */
    static void addTarget(String symbol) throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("deleteKeyFlickTargetsFragment");
        SettingsRulesTest.settle();
        screen.requireView().findViewById(R.id.add_delete_key_flick_target_button).performClick();
        StartApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(symbol);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String rows(RoomDatabase database, String sql) {
        try {
            return ImeStartTest.rows(database, sql);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A one-key backup: a plain Backspace key. */
    private static final String DELETE_KEY_BACKUP = "{\"schemaVersion\":1,\"layouts\":["
            + "{\"layout\":{\"name\":\"Del\",\"columnCount\":1,\"rowCount\":1,\"sortOrder\":1,\"stableId\":\"d-1\",\"usageMode\":\"Normal\"},"
            + "\"keysWithFlicks\":[{\"key\":{\"keyId\":1,\"label\":\"削\",\"row\":0,\"column\":0,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\","
            + "\"isSpecialKey\":true,\"keyIdentifier\":\"del\",\"action\":\"Backspace\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
            + "\"flicks\":[]}],\"spacers\":[]}]}";

    /** A stored custom layout's delete key gets the flick settings when it loads, and its flicks run them as the ten-key's do. */
    @Test
    public void aLoadedLayoutsDeleteKeyRunsTheChosenFlickActions() throws Exception {
        KeyboardListFragment screen = KeyboardListTest.open();
        KeyboardListTest.importFile(screen, DELETE_KEY_BACKUP);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains("Del"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,CUSTOM").putInt("keyboard_selected_index", 1)
                .putString("delete_key_flick_left_preference", "DeleteUntilSymbol")
                .putString("delete_key_flick_down_preference", "DeleteAfterCursorUntilSymbol").commit();

        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        ViewGroup custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "削") != null);
        input.requestLayout();
        StartApp.idle();
        View delete = StartApp.findKeyLabelled(custom, "削");

        // no delete key flick targets: a left flick deletes back to the text's start, a down flick to its end
        editor.setText("あいう、えお");
        editor.setSelection(3);
        StartApp.idle();
        flick(delete, -150, 0);
        assertEquals("、えお", editor.getText().toString());
        flick(delete, 0, 150);
        assertEquals("", editor.getText().toString());
    }

    /** A flick through the window: down on the key's centre, a move by (dx, dy), up there. */
    static void flick(View key, float dx, float dy) {
        int[] at = new int[2];
        key.getLocationInWindow(at);
        float x = at[0] + key.getWidth() / 2f, y = at[1] + key.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = key.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        StartApp.idle();
    }
}
