/*
 * Turns stored settings into an ImeKeyboardAppearance and paints keyboard views with it. build
 * reads every look setting once. applyBackground, applyKeys, applySuggestions and configureEffects
 * then take that appearance. For each view they pick the registered skin if one is found, else the
 * custom theme when the mode is "custom", else the look the view had before it was first styled.
 * The first styling of a view records that look in a weak map, so returning to the default theme
 * restores it while discarded views can still be collected. All state is static and the map is
 * unsynchronized, so these calls belong with the view work on the main thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvino.core.ui.skin.KeyboardSkin;
import com.obvino.core.ui.skin.KeyboardSkinRegistry;
import com.obvino.core.ui.skin.SkinKeyRole;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.CinematicWaveEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LiquidRippleEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView;
import com.obvino.tenkey.TenKey;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The keyboard's look: ImeKeyboardAppearance built from the stored settings, and applied to the
 * keyboard views with the rules of the theme screen's preview (KeyboardPreviewView.styleKey and
 * resolvePalette): a skin first, then the custom theme's colours, else the keys' own look from
 * their layout. The touch effect type switches on its effect view behind the keys.
 */
public final class KeyboardAppearanceApplier {
    /** One instance, so that appearances built from the same settings are equal. */
    private static final CandidateIndicatorStyles STYLES = new CandidateIndicatorStyles();
    /** The ten-key's character keys (the preview's CHARACTER role); its other keys are modifiers. */
    private static final List<Integer> TENKEY_CHARACTERS = Arrays.asList(com.obvino.tenkey.R.id.key_1, com.obvino.tenkey.R.id.key_2,
            com.obvino.tenkey.R.id.key_3, com.obvino.tenkey.R.id.key_4, com.obvino.tenkey.R.id.key_5, com.obvino.tenkey.R.id.key_6,
            com.obvino.tenkey.R.id.key_7, com.obvino.tenkey.R.id.key_8, com.obvino.tenkey.R.id.key_9, com.obvino.tenkey.R.id.key_11,
            com.obvino.tenkey.R.id.key_12, com.obvino.tenkey.R.id.key_small_letter);
    /** Each styled view's own background, text colours and tint, put back under the default theme. */
    private static final WeakHashMap<View, Object[]> ORIGINALS = new WeakHashMap<>();

    private KeyboardAppearanceApplier() {
    }

    /**
     * Unpacks a String-Integer pair into readInt, which takes the Integer half first and the
     * String half second.
     */
    private static int read(kotlin.Pair<String, Integer> pref) {
        return PreferenceStore.readInt(pref.getSecond(), pref.getFirst());
    }

    /** The stored look settings (the keys as the settings screens store them; the wave's defaults are AuroraSettings'). */
    public static ImeKeyboardAppearance build() {
        // Fetched once so the many direct getX calls below share one SharedPreferences instance.
        SharedPreferences p = PreferenceStore.getPreferences();
        // Common prefix of the cinematic wave keys; e.g. wave + "opacity" reads
        // keyboard_touch_effect_cinematic_wave_opacity, defaulting to 100.
        String wave = "keyboard_touch_effect_cinematic_wave_";
        // The constructor is positional, so each argument's place must match
        // ImeKeyboardAppearance's parameter order; swapping two ints or two strings still compiles
        // but mislabels a setting.
        return new ImeKeyboardAppearance(PreferenceStore.getThemeMode(), PreferenceStore.customBackgroundColor(), PreferenceStore.customKeyColor(),
                PreferenceStore.customSpecialKeyColor(), PreferenceStore.customKeyTextColor(), PreferenceStore.customSpecialKeyTextColor(),
                PreferenceStore.readInt(PreferenceStore.getCandidateTextColor(), PreferenceStore.candidateTextColorPref.getFirst()), read(PreferenceStore.customTextPair),
                PreferenceStore.readInt(PreferenceStore.getCustomSelectionKey(), PreferenceStore.candidateItemPressedBgColorPref.getFirst()),
                read(PreferenceStore.candidateEmptyPopupBgColorPref), read(PreferenceStore.candidateEmptyPopupTextColorPref), read(PreferenceStore.customShortcutIconColor),
                p.getBoolean("liquid_glass_preference", false), p.getInt("liquid_glass_blur_radius_preference", 0), p.getInt("liquid_glass_key_blur_radius_preference", 0),
                ModeResolver.normalize(PreferenceStore.getTouchEffectMode()), p.getString("keyboard_touch_effect_quality_preference", "high"),
                p.getBoolean("suminagashi_ink_effect_preference", false), p.getString("suminagashi_ink_color_mode_preference", "random"),
                p.getInt("suminagashi_ink_color_preference", 0xFF212121), p.getString("keyboard_touch_effect_color_mode_preference", "random"),
                p.getInt("keyboard_touch_effect_color_preference", 0xFF4FC3F7), p.getString("keyboard_touch_effect_palette_preference", "paint_splash"),
                p.getInt("keyboard_touch_effect_liquid_ink_density_preference", 100), p.getInt("keyboard_touch_effect_aurora_ink_density_preference", 100),
                p.getString(wave + "color_mode_preference", "theme"), read(PreferenceStore.waveColorPrimaryKey), read(PreferenceStore.waveColorSecondaryKey),
                p.getBoolean(wave + "color_secondary_auto", true), p.getString(wave + "type", "aurora"), p.getInt(wave + "opacity", 100),
                p.getInt(wave + "intensity", 100), p.getString(wave + "motion", "normal"), p.getString(wave + "touch_response", "screen"),
                p.getString(wave + "quality", "high"), PreferenceStore.customKeyBorderEnabled(), PreferenceStore.customKeyBorderColor(),
                p.getBoolean("theme_custom_input_color_enable", false), read(PreferenceStore.customPreEditBgColor), read(PreferenceStore.customPreEditTextColor),
                read(PreferenceStore.customPostEditBgColor), read(PreferenceStore.customPostEditTextColor), STYLES);
    }

    /**
     * Records the view's look on the first call only; later calls return the stored array even
     * after the background was replaced, so it keeps the pre-styling look. Slot 0 is the
     * background, slot 1 the text colours for a TextView, slot 2 the image tint for an ImageView,
     * and the others are null.
     */
    private static Object[] original(View view) {
        Object[] kept = ORIGINALS.get(view);
        if (kept == null) {
            kept = new Object[]{view.getBackground(), view instanceof TextView ? ((TextView) view).getTextColors() : null,
                    view instanceof ImageView ? ((ImageView) view).getImageTintList() : null};
            ORIGINALS.put(view, kept);
        }
        return kept;
    }

    /** The panel behind the keys: the skin's drawable, the custom background colour, or its own. */
    public static void applyBackground(ImeKeyboardAppearance appearance, View panel) {
        // A null skin falls through to the custom theme check and then to the recorded background.
        KeyboardSkin skin = KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId());
        // Recorded before the setBackground below, so the stored drawable is the panel's own and
        // the default branch can put it back.
        Object[] kept = original(panel);
        panel.setBackground(skin != null ? skin.keyboardDrawable(panel.getResources())
                : "custom".equals(appearance.keyboardThemeMode) ? new ColorDrawable(appearance.customThemeBgColor) : (Drawable) kept[0]);
    }

    /** Styles every key of each keyboard view (a group of keys in a key slot takes the modifier role). */
    public static void applyKeys(ImeKeyboardAppearance appearance, View... keyboards) {
        // The skin is looked up once per call and shared by every key styled below.
        KeyboardSkin skin = KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId());
        for (View keyboard : keyboards) {
            // Views that are not groups have no keys to walk and are skipped without error.
            if (!(keyboard instanceof ViewGroup)) continue;
            boolean tenkey = keyboard instanceof TenKey;
            boolean qwerty = keyboard instanceof com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;
            ViewGroup group = (ViewGroup) keyboard;
            for (int i = 0; i < group.getChildCount(); i++) {
                View key = group.getChildAt(i);
                // A child that is itself a group is treated as a slot of several keys: each direct
                // child takes the modifier role without the function shape, and deeper nesting is
                // not walked.
                if (key instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) key).getChildCount(); j++) {
                        styleKey(appearance, skin, ((ViewGroup) key).getChildAt(j), SkinKeyRole.MODIFIER, qwerty, false);
                    }
                } else if (key instanceof TextView || key instanceof ImageView) {
                    // On a ten-key, listed ids are CHARACTER and the rest MODIFIER. Elsewhere the
                    // space id is SPACE, and a TextView is CHARACTER unless it is on QWERTY with a
                    // label not exactly one character long. E.g. a QWERTY TextView reading "a" is
                    // CHARACTER, one reading "abc" or empty is MODIFIER, and any ImageView is
                    // MODIFIER.
                    SkinKeyRole role = tenkey ? (TENKEY_CHARACTERS.contains(key.getId()) ? SkinKeyRole.CHARACTER : SkinKeyRole.MODIFIER)
                            : key.getId() == com.obvino.qwerty_keyboard.R.id.key_space ? SkinKeyRole.SPACE
                            : key instanceof TextView && (!qwerty || ((TextView) key).getText().length() == 1) ? SkinKeyRole.CHARACTER : SkinKeyRole.MODIFIER;
                    // Only the ten-key's enter and mode-switch keys count as function keys, which
                    // gives them the larger corner radius in customKey.
                    boolean function = tenkey && (key.getId() == com.obvino.tenkey.R.id.key_enter || key.getId() == com.obvino.tenkey.R.id.key_switch_key_mode);
                    styleKey(appearance, skin, key, role, qwerty, function);
                }
            }
        }
    }

    private static void styleKey(ImeKeyboardAppearance appearance, KeyboardSkin skin, View view, SkinKeyRole role, boolean qwerty, boolean function) {
        // Recorded before any change, so a later call under the default theme can restore it.
        Object[] kept = original(view);
        boolean custom = "custom".equals(appearance.keyboardThemeMode);
        // Default theme: a TextView whose recorded colours were null keeps its current colours,
        // but an ImageView's tint is reset even when the recorded tint is null.
        if (skin == null && !custom) {
            view.setBackground((Drawable) kept[0]);
            if (view instanceof TextView && kept[1] != null) ((TextView) view).setTextColor((ColorStateList) kept[1]);
            if (view instanceof ImageView) ((ImageView) view).setImageTintList((ColorStateList) kept[2]);
            return;
        }
        // SPACE and CHARACTER both count as non-modifiers for the custom colours; only a skin
        // gives SPACE its own text colour.
        boolean modifier = role == SkinKeyRole.MODIFIER;
        int label;
        if (skin != null) {
            label = role == SkinKeyRole.SPACE ? skin.getPalette().getSpaceText() : modifier ? skin.getPalette().getSpecialText() : skin.getPalette().getText();
            // The skin drawable depends on the role and on whether the keyboard is QWERTY, not on
            // the function flag.
            view.setBackground(skin.keyDrawable(view.getResources(), qwerty, role));
        } else {
            label = modifier ? appearance.customThemeSpecialKeyTextColor : appearance.customThemeKeyTextColor;
            view.setBackground(customKey(view.getResources(), modifier ? appearance.customThemeSpecialKeyColor : appearance.customThemeKeyColor, function, appearance));
        }
        // The same label colour goes to text and, as a tint, to icons.
        if (view instanceof TextView) ((TextView) view).setTextColor(label);
        if (view instanceof ImageView) ((ImageView) view).setImageTintList(ColorStateList.valueOf(label));
    }

    /** A custom theme key: bordered when the border is on, else a darker and a lighter layer under the key colour. */
    private static Drawable customKey(Resources resources, int keyColor, boolean function, ImeKeyboardAppearance appearance) {
        float density = resources.getDisplayMetrics().density;
        // Sizes are in dp scaled by display density; e.g. at density 2.0 a function key gets a 64
        // px corner radius and other keys 16 px.
        float radius = (function ? 32f : 8f) * density;
        if (appearance.customKeyBorderEnablePreference) {
            GradientDrawable key = shape(keyColor, radius);
            // The border is at least 1 dp wide: a stored width of 0 becomes 1, so at density 3.0
            // the stroke is 3 px.
            key.setStroke(Math.round(Math.max(1, PreferenceStore.customKeyBorderWidth()) * density), appearance.customKeyBorderEnableColor);
            return key;
        }
        // The casts truncate, e.g. at density 2.625 the 4 dp shadow inset is 10 px and the 2 dp
        // face inset 5 px.
        int shadowInset = (int) (4f * density);
        int faceInset = (int) (2f * density);
        // Layer order is draw order: darker first, then lighter, then the key colour on top.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shape(scale(keyColor, 0.8f), radius), shape(scale(keyColor, 1.2f), radius), shape(keyColor, radius)});
        // The darker layer is pushed toward the bottom right and the lighter one toward the top
        // left, and the face sits inset on all sides, so a darker edge shows bottom-right and a
        // lighter one top-left.
        layers.setLayerInset(0, shadowInset, shadowInset, 0, 0);
        layers.setLayerInset(1, 0, 0, shadowInset, shadowInset);
        layers.setLayerInset(2, faceInset, faceInset, faceInset, faceInset);
        return layers;
    }

    /**
     * A filled rounded rectangle of one colour; the radius is in pixels.
     */
    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * Scales each RGB channel and keeps alpha; results are truncated and capped at 255. E.g. 200
     * times 1.2 gives 240, 230 gives 255, and 0.8 turns 101 into 80. Black stays black, so its
     * lighter layer matches the key colour.
     */
    private static int scale(int color, float factor) {
        return Color.argb(Color.alpha(color), Math.min(255, (int) (Color.red(color) * factor)), Math.min(255, (int) (Color.green(color) * factor)),
                Math.min(255, (int) (Color.blue(color) * factor)));
    }

    /**
     * The suggestion bar's colours as the candidate preview (CandidatePreviewPreference) sets them: the skin's panel
     * colours first, then the custom theme's candidate colours; with neither, the adapter's own.
     */
    public static void applySuggestions(ImeKeyboardAppearance a, android.content.Context context, ExecutorHolder adapter) {
        KeyboardSkin skin = KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId());
        if (skin != null) {
            // The palette becomes candidate colours with a flag that is set only for the
            // CUPERTINO_CLASSIC skin id.
            CandidatePanelColors colors = CandidatePanelColorsFactory.create(context, skin.getPalette(), PreferenceStore.getKeyboardSkinId() == com.obvino.core.domain.skin.KeyboardSkinId.CUPERTINO_CLASSIC, 4);
            adapter.setTextColor(colors.text);
            // With that flag, 0, a fully transparent ARGB colour, is passed instead of the palette
            // background.
            adapter.setBackgroundColors(colors.cupertinoClassic ? 0 : skin.getPalette().getBackground(), colors.pressed);
            adapter.setSelectionColors(colors.background, colors.text);
        } else if ("custom".equals(a.keyboardThemeMode)) {
            adapter.setTextColor(a.customThemeCandidateTextColor);
            adapter.setBackgroundColors(PreferenceStore.getCustomBackgroundAlpha(), a.customThemeCandidateItemBgColor);
            adapter.setSelectionColors(a.customThemeCandidateItemPressedBgColor, PreferenceStore.readInt(PreferenceStore.getCustomSelectionTextKey(), PreferenceStore.customSelectionTextPair.getFirst()));
        } else {
            // Default theme: the adapter's colours and background flag are cleared, then
            // notifyDataSetChanged makes rows already shown bind again with the adapter's own
            // look.
            adapter.textColor = null;
            adapter.selectionTextColor = null;
            adapter.drawsBackground = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the effect views behind the keys: the suminagashi ink by its own switch and colours, and the one that
     * the touch effect type names (liquid ink the ripple, aurora ink the luminous blob, cinematic wave the wave); the
     * others are switched off.
     */
    public static void configureEffects(ImeKeyboardAppearance a, SuminagashiInkView ink, LiquidRippleEffectView ripple, LuminousBlobEffectView blob, CinematicWaveEffectView wave) {
        // Each effect view is told whether it is on; the three type strings are distinct, so at
        // most one touch effect matches, and an unknown type leaves all three off while the ink
        // follows its own switch.
        String type = a.keyboardTouchEffectTypePreference;
        String quality = a.keyboardTouchEffectQualityPreference;
        ink.configure(a.suminagashiInkEffectPreference, a.suminagashiInkColorModePreference, a.suminagashiInkColorPreference, quality,
                new RenderParams(0, 0, 0, 0, 0f, 0, 0f, 0, 0f, false, 0f), 60);
        ripple.configure(quality, "liquid_ink".equals(type));
        blob.configure(a.keyboardTouchEffectColorPreference, a.keyboardTouchEffectColorModePreference, quality, "aurora_ink".equals(type));
        // The wave settings are positional, with quality passed before touch response and motion,
        // unlike build's order, so any change must follow configure's own parameter order.
        wave.configure("cinematic_wave".equals(type), a.cinematicWaveColorModePreference, a.cinematicWavePrimaryColorPreference, a.cinematicWaveSecondaryColorPreference,
                a.cinematicWaveSecondaryColorAutoPreference, a.cinematicWaveTypePreference, a.cinematicWaveOpacityPercentPreference,
                a.cinematicWaveIntensityPercentPreference, a.cinematicWaveQualityPreference, a.cinematicWaveTouchResponsePreference, a.cinematicWaveMotionPreference);
    }
}
