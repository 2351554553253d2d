/*
 * Checks the keyboard's appearance as settings change while an IMEService runs under Robolectric.
 * Each test builds the service and starts its input view on an editor with startKeyboard. It then
 * changes a setting through the real preference screens (theme colours, touch effect, background
 * picker) or directly in the preference store. Afterwards it reads the live views: backgrounds and
 * text colours, effect views' visibility and queued pointer events, and the background image and
 * video views of the docked window and of the main slot. fill() extracts a key's face colour so
 * custom and plain keys compare alike.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LiquidRippleEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.FloatingKeyboardBinding;
import unnamed.ImeWindowBinding;
import unnamed.KeyId;
import unnamed.PointerData;
import unnamed.PointerReleaseEvent;
import unnamed.PreferenceStore;
import unnamed.TouchAction;
import unnamed.TouchDownEvent;

/**
 * The keyboard's look as the theme screens set it: the custom theme's colours on the running ten-key and back to its
 * own look under the default theme, and a stored custom layout's keys in it; the touch effect's view switched on and reached by
 * a key tap; the background image or video picked on the common settings screen behind a slot's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardLooksTest {

    /**
     * Creates the input view and starts input on an editor. The idle lets posted setup run, so the
     * bindings the tests read are filled in.
     */
    static View startKeyboard(IMEService ime) {
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        StartApp.idle();
        return input;
    }

    /** The fill of a key's face: the top layer of a custom key, or the key's own shape. */
    static int fill(Drawable background) {
        // A layered background is read at index 2, so a custom key's background needs at least
        // three layers. Any other background must be a GradientDrawable, or the cast fails.
        Drawable face = background instanceof LayerDrawable ? ((LayerDrawable) background).getDrawable(2) : background;
        return ((GradientDrawable) face).getColor().getDefaultColor();
    }

    @Test
    public void theCustomThemesColoursReachTheTenKeyAndTheDefaultThemeTakesThemBack() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = startKeyboard(ime);
        TextView key = input.findViewById(com.obvino.tenkey.R.id.key_1);
        View keyboard = ime.imeWindowBinding.root;
        // The keyboard's own background and key drawable are kept by reference, and the text
        // colour by value, before any theme change. This lets the default theme later be checked
        // for putting back these same objects.
        Drawable ownBackground = keyboard.getBackground();
        Drawable ownKey = key.getBackground();
        int ownText = key.getCurrentTextColor();
        // A tap fills the suggestion bar, so a candidate exists whose own text colour can be
        // recorded.
        StartApp.tap(key);
        StartApp.idle();
        TextView candidate = (TextView) ime.imeWindowBinding.suggestionRecycler.getChildAt(0);
        int ownCandidate = candidate.getCurrentTextColor();

        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("keyboardThemeFragment");
        SettingsRulesTest.settle();
        // The custom theme is selected first, then four colours are picked through the colour
        // dialogs by index. The expected values are read back from PreferenceStore rather than
        // written into the test.
        screen.findPreference("theme_custom").performClick();
        SettingsRulesTest.settle();
        ThemeRulesTest.pickColour(screen, "theme_custom_bg_color", 1);
        ThemeRulesTest.pickColour(screen, "theme_custom_key_color", 2);
        ThemeRulesTest.pickColour(screen, "theme_custom_key_text_color", 3);
        ThemeRulesTest.pickColour(screen, "theme_custom_special_key_color", 4);
        // Lets the running keyboard apply the changed preferences before its views are read.
        StartApp.idle();

        assertEquals(PreferenceStore.customBackgroundColor(), ((ColorDrawable) keyboard.getBackground()).getColor());
        assertEquals(PreferenceStore.customKeyColor(), fill(key.getBackground()));
        assertEquals(PreferenceStore.customKeyTextColor(), key.getCurrentTextColor());
        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);
        assertEquals("a side key takes the special key colour", PreferenceStore.customSpecialKeyColor(), fill(delete.getBackground()));
        assertEquals("the suggestion bar's text", PreferenceStore.customKeyTextColor(), candidate.getCurrentTextColor());

        screen.findPreference("theme_default").performClick();
        SettingsRulesTest.settle();
        assertEquals("default", PreferenceStore.getThemeMode());
        // assertSame requires the very drawables the keyboard had before, not equal copies.
        assertSame(ownBackground, keyboard.getBackground());
        assertSame(ownKey, key.getBackground());
        assertEquals(ownText, key.getCurrentTextColor());
        assertEquals("the suggestion bar's own text", ownCandidate, candidate.getCurrentTextColor());
        assertNull("and its own (no) background", candidate.getBackground());
        // A new tap refills the suggestion row, and its fresh child must also use the keyboard's
        // own text colour.
        StartApp.tap(key);
        StartApp.idle();
        assertEquals(ownCandidate, ((TextView) ime.imeWindowBinding.suggestionRecycler.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void aStoredCustomLayoutsKeysTakeTheCustomTheme() throws Exception {
        // The layout and the custom theme with its key colour are written before the service is
        // built, so the keyboard starts already themed.
        CustomKeyRulesTest.storeLayout(CustomKeyRulesTest.BACKUP, "Rules");
        PreferenceStore.getPreferences().edit().putString("keyboard_theme_mode", "custom").putInt("theme_custom_key_color", 0xFF336699).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        startKeyboard(ime);
        ViewGroup custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        // The custom keyboard's keys may appear only after start, so the test polls until the key
        // labelled か exists.
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "か") != null);
        assertEquals(0xFF336699, fill(StartApp.findKeyLabelled(custom, "か").getBackground()));
    }

    @Test
    public void aChosenTouchEffectIsShownAndAKeyTapReachesIt() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = startKeyboard(ime);
        LuminousBlobEffectView blob = input.findViewById(com.emysti.edou.R.id.luminous_blob_effect_view);
        // No effect is chosen yet, so the blob view starts hidden.
        assertEquals(View.GONE, blob.getVisibility());

        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("keyboardThemeFragment");
        ListPreference effect = screen.findPreference("keyboard_touch_effect_type_preference");
        // Setting the ListPreference value changes the effect as the screen would; aurora_ink must
        // make the blob view visible.
        effect.setValue("aurora_ink");
        SettingsRulesTest.settle();
        // The finally block puts the effect back to none, so a failed assertion leaves no effect
        // switched on.
        try {
            assertEquals(View.VISIBLE, blob.getVisibility());
            StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_5));
            StartApp.idle();
            // queued reads the view's pending pointer events; one tap must give a Down and then an
            // Up.
            List<Object> events = KeyEffectRulesTest.queued(blob.pointers);
            assertEquals(TouchAction.Down, ((PointerData) events.get(0)).kind);
            assertEquals(TouchAction.Up, ((PointerData) events.get(1)).kind);

            // liquid ink's ripple draws a tap on its release, which it takes only for a pointer whose press it holds
            effect.setValue("liquid_ink");
            SettingsRulesTest.settle();
            LiquidRippleEffectView ripple = input.findViewById(com.emysti.edou.R.id.liquid_ripple_effect_view);
            assertEquals(View.GONE, blob.getVisibility());
            StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_5));
            StartApp.idle();
            // The ripple's queue holds different event types: the first is read as a
            // TouchDownEvent and the second must be a PointerReleaseEvent.
            events = KeyEffectRulesTest.queued(ripple.pointers);
            assertEquals(TouchAction.Up, ((TouchDownEvent) events.get(0)).kind);
            assertTrue(events.get(1) instanceof PointerReleaseEvent);
        } finally {
            effect.setValue("none");
            SettingsRulesTest.settle();
        }
        // Back on none, the blob view is hidden again.
        assertEquals(View.GONE, blob.getVisibility());
    }

    /** Picks file on the common settings screen's background entry. */
    static void pickBackground(File file) throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("commonPreferenceFragment");
        Activity activity = screen.requireActivity();
        SettingsRulesTest.settle();
        // The click must start an open-document picker for result. The result carries the file
        // Uri, and the stored background URI must equal that Uri's string form.
        screen.findPreference("keyboard_background_video_uri").performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle();
        assertEquals(Uri.fromFile(file).toString(), PreferenceStore.getBackgroundVideoUri());
    }

    @Test
    public void aPickedBackgroundImageOrVideoIsShownBehindTheKeys() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        startKeyboard(ime);
        // Waits until the main slot's state exists, since its binding is read next.
        SettingsRulesTest.settle(() -> ime.keyboardStates.get(KeyId.MAIN) != null);
        FloatingKeyboardBinding slot = ime.keyboardStates.get(KeyId.MAIN).views;
        ImeWindowBinding docked = ime.imeWindowBinding;
        assertEquals(View.GONE, slot.floatingKeyboardBackgroundImage.getVisibility());
        assertEquals(View.GONE, docked.backgroundImage.getVisibility());

        File image = new File(ime.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4×4 PNG is written, so the picked file holds valid image data.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickBackground(image);
        assertEquals(View.VISIBLE, docked.backgroundImage.getVisibility());
        assertNotNull(docked.backgroundImage.getDrawable());
        // Index 0 in the keyboard container's parent puts the image first among its siblings, so
        // it is drawn beneath the keys.
        assertEquals(0, ((ViewGroup) docked.keyboardContainer.getParent()).indexOfChild(docked.backgroundImage));
        assertEquals(View.VISIBLE, slot.floatingKeyboardBackgroundImage.getVisibility());
        assertEquals(View.GONE, slot.floatingKeyboardBackgroundVideo.getVisibility());

        File video = new File(ime.getCacheDir(), "picked.mp4");
        // Sixteen zero bytes under an .mp4 name. The assertions only check that the player is
        // given this Uri, not that it plays.
        Files.write(video.toPath(), new byte[16]);
        try {
            pickBackground(video);
            // Picking a video must have created the service's player, which is cast to ExoPlayer.
            ExoPlayer player = (ExoPlayer) ime.exoPlayer;
            assertNotNull(player);
            assertEquals(View.GONE, docked.backgroundImage.getVisibility());
            assertEquals(View.VISIBLE, docked.backgroundVideo.getVisibility());
            assertSame(player, docked.backgroundVideo.getPlayer());
            assertEquals(Uri.fromFile(video), player.getCurrentMediaItem().localConfiguration.uri);
            assertEquals(View.GONE, slot.floatingKeyboardBackgroundImage.getVisibility());

            // floating, the slot's keyboard shows and its view plays the video (one player draws into one view)
            ime.applyFloating(true);
            assertSame(player, slot.floatingKeyboardBackgroundVideo.getPlayer());
            assertEquals(View.VISIBLE, slot.floatingKeyboardBackgroundVideo.getVisibility());
            assertNull(docked.backgroundVideo.getPlayer());
        } finally {
            // Released in finally so the player does not outlive the test, even when an assertion
            // fails.
            if (ime.exoPlayer != null) ((ExoPlayer) ime.exoPlayer).release();
        }
    }
}
