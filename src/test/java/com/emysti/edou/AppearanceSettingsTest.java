/*
 * Exercises settings screens through their own views, dialogs and pickers, then reads the result
 * back where the app keeps it: the preference store, the font cache the main activity provides, or
 * a freshly created input method service. Each test opens a screen through
 * SettingsRulesTest.openScreen and calls settle after every action, either plain or with a
 * condition, so that posted and background work has landed before an assertion. layOut gives a
 * view a fixed 1000 by 3000 pixel size, viewsOf collects views of one type in tree order so that
 * fields and sliders can be picked by index, and pickFont answers a screen's document picker with
 * a file URI the way a picker would.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.nio.charset.StandardCharsets;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.slider.Slider;
import com.obvino.core.domain.skin.KeyboardSkinId;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.CandidatePanelColors;
import unnamed.FontCache;
import unnamed.KeyId;
import unnamed.SuspendTask;
import unnamed.PreferenceStore;

/** Settings screens used as a user uses them: the keyboard theme and its colours, the keyboard skin, the
 * local font, the split keyboard's layout, the QWERTY margins and the shortcut toolbar size, each stored
 * where the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceSettingsTest {

    /**
     * EXACTLY specs force this size whatever the layout asks for. A RecyclerView creates item
     * views only during layout, and a slider has zero width before it, so without this call the
     * cards would have no children and touch points would all fall at x 0.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    /**
     * Pre-order: a matching view is added before its descendants, and children are visited in
     * index order, so get(0) is the first match from the top of the tree. The list passed in is
     * filled and returned, which lets callers start from a new ArrayList inline.
     */
    static <T extends View> List<T> viewsOf(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) viewsOf(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    @Test
    public void theCustomThemeEnablesItsColoursAndAPickedColourIsStored() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("keyboardThemeFragment");
        SettingsRulesTest.settle();
        // Before any theme is chosen the colour preference is disabled; choosing the custom theme
        // is what enables it.
        assertFalse("colours apply to the custom theme only", screen.findPreference("theme_custom_bg_color").isEnabled());
        screen.findPreference("theme_custom").performClick();
        SettingsRulesTest.settle();
        assertEquals("custom", PreferenceStore.getThemeMode());
        assertTrue(screen.findPreference("theme_custom_bg_color").isEnabled());

        screen.findPreference("theme_custom_bg_color").performClick();
        SettingsRulesTest.settle();
        // The latest dialog is the colour picker that the click on the colour preference just
        // opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView colours = picker.findViewById(com.afollestad.materialdialogs.color.R.id.colorPresetGrid);
        // Child 1 is the second preset in the grid; the test expects it to be the app's blue
        // colour resource, so a change in the preset order breaks this test.
        colours.getChildAt(1).performClick();
        picker.findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
        SettingsRulesTest.settle();
        int blue = screen.requireContext().getColor(com.obvino.core.R.color.blue);
        assertEquals(blue, PreferenceStore.getPreferences().getInt("theme_custom_bg_color", 0));
        // The summary is the colour as eight upper-case hex digits with alpha first; %08X prints a
        // negative int in two's complement, so 0xFF0000FF becomes "#FF0000FF".
        assertEquals(String.format("#%08X", blue), screen.findPreference("theme_custom_bg_color").getSummary().toString());
    }

    @Test
    public void aTappedSkinIsStoredAndColoursTheKeyboardsPanels() throws Exception {
        RecyclerView cards = (RecyclerView) SettingsRulesTest.openScreen("keyboardSkinSelectionFragment").getView();
        SettingsRulesTest.settle();
        layOut(cards);
        // childCount counts only laid-out item views, so four cards means every skin fits in the
        // 3000-pixel height.
        assertEquals(4, cards.getChildCount());
        View dark = StartApp.find(cards, "Cupertino dark。Dark keys");
        dark.performClick();
        SettingsRulesTest.settle();
        assertEquals(KeyboardSkinId.CUPERTINO_DARK, PreferenceStore.getKeyboardSkinId());

        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // Read straight after create, with no keyboard started, so the stored skin is already what
        // the service resolves its panel colours from.
        CandidatePanelColors colours = (CandidatePanelColors) ime.resolveCandidatePanelColors();
        assertEquals(0xFF2C2C2E, colours.background);
        // the keyboard started now takes the skin's key and label colours, on the ten-key and on QWERTY
        View input = KeyboardLooksTest.startKeyboard(ime);
        com.obvino.core.ui.skin.SkinPalette palette = com.obvino.core.ui.skin.KeyboardSkinRegistry.find(KeyboardSkinId.CUPERTINO_DARK).getPalette();
        android.widget.TextView key = input.findViewById(com.obvino.tenkey.R.id.key_5);
        assertEquals(palette.getKey(), KeyboardLooksTest.fill(key.getBackground()));
        assertEquals(palette.getText(), key.getCurrentTextColor());
        // The delete key takes the palette's modifier-key colour, not the plain key colour.
        assertEquals(palette.getModifierKey(), KeyboardLooksTest.fill(input.findViewById(com.obvino.tenkey.R.id.key_delete).getBackground()));
        android.widget.TextView q = input.findViewById(com.obvino.qwerty_keyboard.R.id.key_q);
        assertEquals(palette.getKey(), KeyboardLooksTest.fill(q.getBackground()));
        assertEquals(palette.getText(), q.getCurrentTextColor());
    }

    @Test
    public void aPickedLocalFontIsStoredAndAppliedWhenConfirmed() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("localFontSettingsFragment");
        Activity activity = screen.requireActivity();
        SettingsRulesTest.settle();
        screen.requireView().findViewById(R.id.local_font_pick).performClick();
        // The pick button starts the document picker for a result; the intent is taken from the
        // activity's record of started activities.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File font = new File(activity.getCacheDir(), "picked.ttf");
        // Needs that TrueType file on the machine running the test; it is copied into the cache
        // directory so the picked URI is a plain file URI.
        Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), font.toPath());
        // Delivers the picker's answer as if it had returned that file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(font)));
        SettingsRulesTest.settle();
        // An empty error line means the picked file was accepted as a font.
        assertEquals("", ((android.widget.TextView) screen.requireView().findViewById(R.id.local_font_error)).getText().toString());

        screen.requireView().findViewById(R.id.local_font_apply).performClick();
        FontCache fonts = (FontCache) ((MainActivity) activity).localFontRepositoryProvider.get();
        // Applying completes in the background; the wait ends when the font store reports a
        // selected font.
        SettingsRulesTest.settle(() -> fonts.fontStore.selected() != null);
        // The stored font has as many bytes as the picked file, so the whole file was copied.
        assertEquals(font.length(), fonts.fontStore.selected().getSize());
        assertNotNull("the applied font is loaded", fonts.state.getValue().getTypeface());
    }

    @Test
    public void aDiscardedLocalFontIsDeletedAndNotApplied() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("localFontSettingsFragment");
        Activity activity = screen.requireActivity();
        SettingsRulesTest.settle();
        File font = new File(activity.getCacheDir(), "picked.ttf");
        Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), font.toPath());
        pickFont(screen, font);
        FontCache fonts = (FontCache) ((MainActivity) activity).localFontRepositoryProvider.get();
        // The discard button turns on once the pick is staged, and the staging shows as exactly
        // one file in the store's directory.
        SettingsRulesTest.settle(() -> screen.requireView().findViewById(R.id.local_font_discard).isEnabled());
        assertEquals("the pick is staged in the font store", 1, fonts.fontStore.dir.list().length);

        // discard (ModelStateUpdater.finishRequest) deletes the staged copy and clears the picked name
        screen.requireView().findViewById(R.id.local_font_discard).performClick();
        android.widget.TextView name = screen.requireView().findViewById(R.id.local_font_name);
        // Waits for both the deleted file and the reset name, since the two may land at different
        // times.
        SettingsRulesTest.settle(() -> fonts.fontStore.dir.list().length == 0 && screen.getString(R.string.local_font_none).equals(name.getText().toString()));
        assertEquals(0, fonts.fontStore.dir.list().length);
        assertEquals(screen.getString(R.string.local_font_none), name.getText().toString());
        // After the discard no font is selected.
        assertEquals(null, fonts.fontStore.selected());
    }

    @Test
    public void aFileThatIsNoUsableFontShowsWhyAndANewPickDropsTheOneBefore() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("localFontSettingsFragment");
        Activity activity = screen.requireActivity();
        SettingsRulesTest.settle();
        android.widget.TextView error = screen.requireView().findViewById(R.id.local_font_error);
        // a web font, then a file too short for a font's header, each as the picker hands it over
        String[][] picks = {{"web.woff", "wOFF0000000000000000"}, {"short.ttf", "true"}};
        // Indexed with picks: the web font expects the unsupported message, the four-byte file the
        // invalid one.
        int[] messages = {R.string.local_font_error_unsupported, R.string.local_font_error_invalid};
        for (int i = 0; i < picks.length; i++) {
            File file = new File(activity.getCacheDir(), picks[i][0]);
            Files.write(file.toPath(), picks[i][1].getBytes(StandardCharsets.UTF_8));
            pickFont(screen, file);
            String message = screen.getString(messages[i]);
            // settle is handed the condition of the message for this pick.
            SettingsRulesTest.settle(() -> message.equals(error.getText().toString()));
            assertEquals(message, error.getText().toString());
        }

        // two fonts picked in turn: the second takes the first one's place in the font store
        unnamed.ErrorMappingViewModel model = ((com.obvino.markdownhelperkeyboard.local_font.LocalFontSettingsFragment) screen).fontViewModel();
        FontCache fonts = (FontCache) ((MainActivity) activity).localFontRepositoryProvider.get();
        File[] stored = new File[2];
        String[] names = {"DejaVuSans.ttf", "DejaVuSans-Bold.ttf"};
        for (int i = 0; i < 2; i++) {
            File font = new File(activity.getCacheDir(), names[i]);
            Files.copy(new File("/usr/share/fonts/truetype/dejavu/" + names[i]).toPath(), font.toPath());
            // The job before the pick is kept so that the wait below ends only on a new job, not
            // on the one left by the previous pick.
            unnamed.LoadedFont before = model.currentJob;
            pickFont(screen, font);
            SettingsRulesTest.settle(() -> model.currentJob != null && model.currentJob != before);
            // Kept before the next pick, whose job replaces currentJob and with it the path of
            // this pick's file.
            stored[i] = fonts.fontStore.getFile(model.currentJob.descriptor);
        }
        // The error shown for the broken picks is cleared once the good fonts are picked.
        SettingsRulesTest.settle(() -> error.getText().length() == 0);
        assertEquals("", error.getText().toString());
        assertTrue(stored[1].isFile());
        // The second pick deleted the first pick's stored file.
        assertFalse("the first pick's file is gone", stored[0].exists());
    }

    /**
     * Does not settle; each caller waits on its own condition because what a pick changes differs
     * per test.
     */
    static void pickFont(Fragment screen, File file) {
        screen.requireView().findViewById(R.id.local_font_pick).performClick();
        Intent picker = shadowOf(screen.requireActivity()).getNextStartedActivityForResult().intent;
        shadowOf(screen.requireActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aCustomLayoutChosenForTheSplitKeyboardIsTheFloatingSlotsLayout() throws Exception {
        // a layout comes in through the keyboard list's import, as its picker hands it over
        KeyboardListFragment list = (KeyboardListFragment) SettingsRulesTest.openScreen("keyboardListFragment");
        File backup = new File(list.requireContext().getCacheDir(), "layouts.json");
        // A backup with schema version 2 and one layout named "Mine", five columns by four rows,
        // stable id "m-1" and no spacers.
        Files.write(backup.toPath(), ("{\"schemaVersion\":2,\"layouts\":[{\"layout\":{\"name\":\"Mine\",\"columnCount\":5,"
                + "\"rowCount\":4,\"stableId\":\"m-1\"},\"spacers\":[]}]}").getBytes(StandardCharsets.UTF_8));
        // The import runs as a coroutine on the list fragment's lifecycle scope, handed the file
        // URI, and settle waits until the list's adapter holds the one imported layout.
        unnamed.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(list), null, null, new SuspendTask(list, Uri.fromFile(backup), null, (byte) 28), 3);
        SettingsRulesTest.settle(() -> list.adapter.getItemCount() == 1);

        NavHostFragment.findNavController(list).navigate(R.id.splitKeyboardPreferenceFragment);
        SettingsRulesTest.settle();
        // After navigate, shown returns the fragment now on screen, the split keyboard settings.
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.shown(list.requireActivity());
        ListPreference layout = screen.findPreference("split_keyboard_main_custom");
        // The layout list is disabled until its entries are filled; entry 0 is then the imported
        // layout's name.
        SettingsRulesTest.settle(layout::isEnabled);
        assertEquals("Mine", layout.getEntries()[0].toString());
        layout.performClick();
        SettingsRulesTest.settle();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking item 0 in the list dialog stores that entry's value, the layout's stable id
        // rather than its name.
        shadowOf(choices.getListView()).performItemClick(0);
        SettingsRulesTest.settle();
        assertEquals("m-1", layout.getValue());

        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // A new service reads the stored choice: the main slot's config carries the picked
        // layout's id.
        assertEquals("m-1", ime.slotConfigStore.getValue().configFor(KeyId.MAIN).customLayoutId);
        // with no other keyboard saved for the slot, the picked layout is the keyboard it shows
        assertEquals(com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.CUSTOM, ime.slotConfigStore.getValue().configFor(KeyId.MAIN).keyboardType);
    }

    @Test
    public void aMovedQwertyMarginSliderStoresItsValue() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("qwertyMarginSettingFragment");
        SettingsRulesTest.settle();
        layOut(screen.requireView());
        // The first slider in tree order starts at the stored default of 5.
        Slider top = viewsOf(screen.requireView(), Slider.class, new ArrayList<>()).get(0);
        assertEquals(5f, top.getValue(), 0f);
        // Pressing at three-quarters of the track moves the thumb above the start value.
        float x = top.getWidth() * 0.75f, y = top.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lets time pass between press and move, as a finger held down would, before the move and
        // release arrive.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, x + 5, y, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 350, MotionEvent.ACTION_UP, x + 5, y, 0));
        SettingsRulesTest.settle();
        assertTrue(top.getValue() > 5f);
        // The value the slider ends on is the one stored as the vertical key margin.
        assertEquals(top.getValue(), PreferenceStore.qwertyVerticalKeyMargin(), 0f);
    }

    @Test
    public void aTypedToolbarHeightIsStored() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("shortcutToolbarSizeSettingFragment");
        SettingsRulesTest.settle();
        List<EditText> fields = viewsOf(screen.requireView(), EditText.class, new ArrayList<>());
        // Field 0 is the toolbar height, showing 36, and field 1 the icon size.
        assertEquals("36", fields.get(0).getText().toString());
        fields.get(0).setText("60");
        fields.get(1).setText("40");
        // Typing alone stores both values; no change of focus is needed when they are in range.
        SettingsRulesTest.settle();
        assertEquals(60, PreferenceStore.getPreferences().getInt("shortcut_toolbar_height_dp", 0));
        assertEquals(40, PreferenceStore.getPreferences().getInt("shortcut_toolbar_icon_size_dp", 0));
    }

    @Test
    public void aToolbarHeightLeftShortOfTheMinimumIsTakenWhenItsFieldLosesFocus() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("shortcutToolbarSizeSettingFragment");
        SettingsRulesTest.settle();
        List<EditText> fields = viewsOf(screen.requireView(), EditText.class, new ArrayList<>());
        EditText height = fields.get(0);
        height.requestFocus();
        height.setText("4");
        SettingsRulesTest.settle();
        // A value under the minimum of 32 is not stored while the field still has focus, since
        // more digits may follow.
        assertFalse("one digit short of 32 waits", PreferenceStore.getPreferences().contains("shortcut_toolbar_height_dp"));
        fields.get(1).requestFocus();
        SettingsRulesTest.settle();
        // Moving focus away stores the minimum of 32 and writes it back into the field.
        assertEquals(32, PreferenceStore.getPreferences().getInt("shortcut_toolbar_height_dp", 0));
        assertEquals("32", height.getText().toString());

        // a field left empty shows the stored height again
        height.requestFocus();
        height.setText("");
        fields.get(1).requestFocus();
        SettingsRulesTest.settle();
        // Leaving the field empty stores nothing new; the field shows the stored 32 again once
        // focus moves away.
        assertEquals("32", height.getText().toString());
    }
}
