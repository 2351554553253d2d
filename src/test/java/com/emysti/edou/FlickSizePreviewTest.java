package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import com.google.android.material.slider.Slider;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_key_setting.FlickKeyboardSizeSettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The flick keyboard size screen's preview (FlickKeyboardSizingCallback): it draws its keys at the width picked on the slider. */
@RunWith(RobolectricTestRunner.class)
public class FlickSizePreviewTest {

    @Test
    public void thePreviewKeysTakeTheWidthPickedOnTheSlider() throws Exception {
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("customKeyboardPreferenceFragment");
        FragmentActivity activity = page.requireActivity();
        page.findPreference("custom_flick_size_preference").performClick();
        SettingsRulesTest.settle();
        FlickKeyboardSizeSettingsFragment screen = (FlickKeyboardSizeSettingsFragment) SettingsRulesTest.shown(activity);
        FlickKeyboardView preview = screen.requireView().findViewById(R.id.flick_keyboard_view);

        // the user taps the width slider three quarters along its track (40..220 %)
        Slider width = screen.requireView().findViewById(R.id.sizingWidth);
        assertTrue("the width slider is laid out", width.getWidth() > 0);
        float x = width.getTrackSidePadding() + width.getTrackWidth() * 0.75f, y = width.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        width.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        width.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartApp.idle();
        int percent = (int) width.getValue();
        assertTrue("the slider moved to about 175 %: " + percent, percent > 160 && percent < 190);

        // the preview above the sliders is redrawn: its kana keys are that share of their cell wide
        preview.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        preview.layout(0, 0, 800, 400);
        View a = StartApp.findKeyLabelled(preview, "あ");
        assertNotNull("the preview shows the kana keys", a);
        assertEquals(Math.round(200f * percent / 100f), a.getWidth());
    }
}
