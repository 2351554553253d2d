package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.google.android.material.slider.Slider;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_key_setting.FlickKeyboardSizeSettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flick keyboard size screen (custom keyboard settings > flick size): a key width picked on its slider is the preview's and the flick keyboard's key width in the IME. */
@RunWith(RobolectricTestRunner.class)
public class FlickKeyboardSizeTest {

    @Test
    public void aKeyWidthSetOnTheSizeScreenNarrowsTheFlickKeyboardsKeys() throws Exception {
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("customKeyboardPreferenceFragment");
        FragmentActivity activity = page.requireActivity();
        page.findPreference("custom_flick_size_preference").performClick();
        SettingsRulesTest.settle();
        FlickKeyboardSizeSettingsFragment screen = (FlickKeyboardSizeSettingsFragment) SettingsRulesTest.shown(activity);

        // the user taps the width slider a quarter along its track (40..220 %)
        Slider width = screen.requireView().findViewById(R.id.sizingWidth);
        assertTrue("the width slider is laid out", width.getWidth() > 0);
        float x = width.getTrackSidePadding() + width.getTrackWidth() * 0.25f, y = width.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        width.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        width.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartApp.idle();
        int percent = (int) width.getValue();
        assertTrue("the slider moved to about 85 %: " + percent, percent > 70 && percent < 100);
        // the sizes are labelled with their values (a percentage, and the letters in sp)
        assertEquals(percent + "%", ((TextView) screen.requireView().findViewById(R.id.sizingWidthValue)).getText().toString());
        assertTrue(((TextView) screen.requireView().findViewById(R.id.sizingCenterValue)).getText().toString().matches("\\d+[.,]\\d sp"));

        // the preview above the sliders (FlickKeyboardSizingCallback) is redrawn: its kana keys are that share of their cell wide
        FlickKeyboardView preview = screen.requireView().findViewById(R.id.flick_keyboard_view);
        preview.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        preview.layout(0, 0, 800, 400);
        assertEquals(Math.round(200f * percent / 100f), StartApp.findKeyLabelled(preview, "あ").getWidth());

        // the Sumire flick keyboard in the IME: its keys are that share of their cell wide
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "SUMIRE").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        int screenWidth = ime.getResources().getDisplayMetrics().widthPixels;
        KeyboardGeometryTest.layout(input, screenWidth);
        ViewGroup flick = (ViewGroup) ime.imeWindowBinding.sumireKeyboardView;
        assertEquals(View.VISIBLE, flick.getVisibility());
        View a = StartApp.findKeyLabelled(flick, "あ");
        assertEquals(Math.round(flick.getWidth() / 4f * percent / 100f), a.getWidth());
    }
}
