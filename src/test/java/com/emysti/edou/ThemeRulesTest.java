/*
 * Checks three appearance paths end to end. A font file picked and applied on the local font
 * screen must reach the ten-key's keys of a keyboard that is already showing, through the
 * FontCache shared by the settings activity and the IME. The custom theme's shortcut icon colour
 * picker must open on the special key text colour. The flick size screen's letter slider must set
 * the text size of the flick keyboard's keys. pickColour drives the colour picker dialog for a
 * given preference key.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import com.google.android.material.slider.Slider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.FontCache;
import unnamed.PreferenceStore;

/** The appearance settings and how the running keyboard takes them: the local font and the flick keyboard's
 * letter size on the keys; the custom theme's shortcut icon colour starting from the special key text colour. */
@RunWith(RobolectricTestRunner.class)
public class ThemeRulesTest {

    @Test
    public void aLocalFontAppliedWhileTheKeyboardShowsReachesItsKeys() throws Exception {
        // The keyboard is created and started on an editor before the font is applied, so the test
        // covers a change made while it shows.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        TextView key = input.findViewById(com.obvino.tenkey.R.id.key_1);

        // the user picks a font file on the local font screen and applies it
        Fragment screen = SettingsRulesTest.openScreen("localFontSettingsFragment");
        Activity activity = screen.requireActivity();
        SettingsRulesTest.settle();
        screen.requireView().findViewById(R.id.local_font_pick).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File font = new File(activity.getCacheDir(), "picked.ttf");
        // Copies a TrueType font from the host's system fonts into the cache dir, so the picked
        // URI points to a readable font file.
        Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), font.toPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(font)));
        SettingsRulesTest.settle();
        screen.requireView().findViewById(R.id.local_font_apply).performClick();
        FontCache fonts = (FontCache) ((MainActivity) activity).localFontRepositoryProvider.get();
        // The typeface appears in the cache's state only after Apply has been handled, so the test
        // polls for it.
        SettingsRulesTest.settle(() -> fonts.state.getValue().getTypeface() != null);
        Typeface applied = fonts.state.getValue().getTypeface();
        assertNotNull(applied);
        // One FontCache instance serves both the settings screen and the keyboard, which is how
        // the keyboard sees the new state.
        assertSame("the keyboard and the screen share the font cache", fonts, ime.fontCache);

        // Lets the keyboard handle the new font state before its key is checked.
        StartApp.idle();
        assertSame("the ten-key's keys show the applied font", applied, key.getTypeface());
    }

    /** Opens the picker of a custom theme colour, picks the preset at index (none: keeps the preselected one) and confirms. */
    static void pickColour(PreferenceFragmentCompat screen, String key, Integer index) throws Exception {
        screen.findPreference(key).performClick();
        SettingsRulesTest.settle();
        // Clicking the preference opens the picker as a dialog, found as the latest one shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        if (index != null) {
            RecyclerView colours = picker.findViewById(com.afollestad.materialdialogs.color.R.id.colorPresetGrid);
            // Presets are clicked by their position in the grid; the test passes 1 and expects it
            // to give the core blue colour.
            colours.getChildAt(index).performClick();
        }
        picker.findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
        SettingsRulesTest.settle();
    }

    @Test
    public void theShortcutIconColourStartsFromTheSpecialKeyTextColour() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("keyboardThemeFragment");
        SettingsRulesTest.settle();
        screen.findPreference("theme_custom").performClick();
        SettingsRulesTest.settle();
        int blue = screen.requireContext().getColor(com.obvino.core.R.color.blue);
        pickColour(screen, "theme_custom_special_key_text_color", 1);
        assertEquals(blue, PreferenceStore.customSpecialKeyTextColor());

        // the icon colour's picker, not set yet, opens on the special key text colour; OK keeps it
        pickColour(screen, "theme_custom_shortcut_icon_color", null);
        // The icon colour was never picked, so confirming the picker stores whatever it opened on;
        // this must be the special key text colour.
        assertEquals(blue, PreferenceStore.getPreferences().getInt("theme_custom_shortcut_icon_color", 0));
        // The summary is the colour as #AARRGGBB in upper-case hex; a colour int 0xFF2196F3 would
        // read "#FF2196F3".
        assertEquals(String.format("#%08X", blue), screen.findPreference("theme_custom_shortcut_icon_color").getSummary().toString());
    }

    @Test
    public void aLetterSizeSetOnTheFlickSizeScreenIsTheFlickKeyboardsKeyText() throws Exception {
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("customKeyboardPreferenceFragment");
        FragmentActivity activity = page.requireActivity();
        page.findPreference("custom_flick_size_preference").performClick();
        SettingsRulesTest.settle();
        Fragment screen = SettingsRulesTest.shown(activity);

        // the user taps the letter size slider three quarters along its track
        Slider letters = screen.requireView().findViewById(R.id.sizingCenter);
        // The track starts after the side padding, so with padding 20 and track width 400, x = 20
        // + 300 = 320; y is the slider's vertical middle.
        float x = letters.getTrackSidePadding() + letters.getTrackWidth() * 0.75f, y = letters.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap that moves the slider's
        // value to that point.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartApp.idle();
        float sp = letters.getValue();

        // Selects SUMIRE as the only keyboard, at index 0, and commits it before the IME is
        // created, so the flick keyboard is the one shown.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "SUMIRE").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        ViewGroup flick = (ViewGroup) ime.imeWindowBinding.sumireKeyboardView;
        TextView a = (TextView) StartApp.findKeyLabelled(flick, "あ");
        // The slider's value is in sp, so it is turned into pixels with the IME's display metrics
        // to compare with the key's text size.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ime.getResources().getDisplayMetrics());
        // Guards against passing by chance, since the key would already show the default of 18 sp.
        assertNotEquals("the slider moved off the default", 18f, sp, 0.01f);
        assertEquals(px, a.getTextSize(), 0.5f);
    }
}
