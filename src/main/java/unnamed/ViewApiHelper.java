/*
 * Collects static wrappers that each forward to one framework or widget call. They cover
 * focusability on several button and keyboard views, building and abandoning audio focus requests,
 * canvas clipping, and a configuration's color mode. They also set a paint's font variation
 * settings, autofill importance and low-latency audio track mode. No method adds logic of its own.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.textfield.TextInputLayout;
import com.obvino.core.ui.input_mode_witch.InputModeSwitch;
import com.obvino.tenkey.TenKey;
import com.obvino.tenkey.view.SideKeySymbolModeContainerView;

public abstract class ViewApiHelper {
    /**
     * The focus helpers differ only in parameter type; each passes 0 to the int overload of
     * setFocusable.
     */
    public static void disableImageButtonFocus(AppCompatImageButton ime) {
        ime.setFocusable(0);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Starts a builder pre-filled from an existing request, so single fields can be changed
     * without rebuilding the rest.
     */
    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static void doNothing() {

    }

    public static void setColorMode(Configuration base, int colorMode) {
        // Writes the public field directly; no other configuration field changes.
        base.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    /**
     * Releases focus that was requested with this same request object.
     */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    public static void setPerformanceMode(AudioTrack.Builder builder) {
        builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
    }

    public static void setFontVariation(TextPaint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void disableButtonFocus(AppCompatButton ime) {
        ime.setFocusable(0);
    }

    public static void hideImageButtonFocus(AppCompatImageButton ime) {
        ime.setFocusable(0);
    }

    public static void setImportantForAutofill(TextInputLayout textInputLayout) {
        textInputLayout.setImportantForAutofill(1);
    }

    public static void disableSwitchFocus(InputModeSwitch ime) {
        ime.setFocusable(0);
    }

    public static void disableTenKeyFocus(TenKey ime) {
        ime.setFocusable(0);
    }

    public static void disableSideKeyFocus(SideKeySymbolModeContainerView ime) {
        ime.setFocusable(0);
    }
}
