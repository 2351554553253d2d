/*
 * Gives the keyboard's settings, theme, layout and input code typed access to the app's default
 * SharedPreferences through static getters and setters. init(context) must run before anything
 * else; until then getPreferences, and every reader and writer built on it, throws
 * IllegalStateException. Reads go straight to SharedPreferences on each call, except
 * stringMapPreference, which keeps parsed maps in the shared cache until clearCache or reload
 * empties it. Writes go through a fresh Editor and apply(). Lists are stored as comma-joined enum
 * names, and structured values as Gson JSON text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obvino.core.domain.skin.KeyboardSkinId;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The app's one preference object. The application component builds it once with init(context);
 * the IME, the settings screens and the preview views read and write the default shared
 * preferences through its static members. A Pair field holds a preference key in first and its
 * default in second; the getters read the stored value or that default.
 */
public final class PreferenceStore {
    /**
     * The only instance, since the constructor is private; instance methods such as getStoredKeys,
     * getSettings and the frequent-setting accessors are reached through it, while everything else
     * is static.
     */
    public static final PreferenceStore INSTANCE = new PreferenceStore();

    /** Encodes the JSON-valued preferences (slot bindings, slot arcs, label maps). */
    public static final Gson exportCodec = new Gson();
    /** The bracket pairs that the cursor-move targets screen resets to. */
    public static final List DEFAULT_CURSOR_MOVE_TARGET_PAIRS = java.util.Arrays.asList(
            new BidirectionalTargetPair("(", ")"), new BidirectionalTargetPair("（", "）"),
            new BidirectionalTargetPair("「", "」"), new BidirectionalTargetPair("『", "』"));

    /**
     * Kept so that reload can bind the preferences again without a caller passing a context; stays
     * null until init runs.
     */
    private static Context appContext;
    /**
     * Null until init; getPreferences checks it on every access and throws when it is still unset.
     */
    private static SharedPreferences preferences;
    /** Parsed JSON values, keyed by preference key. Cleared when the preferences are reloaded. */
    private static final Map<String, Object> cache = new HashMap<>();

    // Custom theme colours, stored as ARGB ints.
    public static final Pair<String, Integer> customBgColor = new Pair<>("theme_custom_bg_color", 0xFFECEFF1);
    /**
     * Shares its name with the method customKeyColor(); Java keeps fields and methods apart, so
     * readInt(customKeyColor) inside that method reads this Pair.
     */
    public static final Pair<String, Integer> customKeyColor = new Pair<>("theme_custom_key_color", 0xFFFFFFFF);
    public static final Pair<String, Integer> customKeyTextColor = new Pair<>("theme_custom_key_text_color", 0xFF212121);
    public static final Pair<String, Integer> customSpecialKeyColor = new Pair<>("theme_custom_special_key_color", 0xFFCFD8DC);
    public static final Pair<String, Integer> customSpecialKeyTextColor = new Pair<>("theme_custom_special_key_text_color", 0xFF212121);
    public static final Pair<String, Integer> customBorderColor = new Pair<>("theme_custom_border_color", 0xFF9E9E9E);
    public static final Pair<String, Integer> customPreEditBgColor = new Pair<>("theme_custom_pre_edit_bg_color", 0xFFFFF59D);
    public static final Pair<String, Integer> customPreEditTextColor = new Pair<>("theme_custom_pre_edit_text_color", 0xFF212121);
    public static final Pair<String, Integer> customPostEditBgColor = new Pair<>("theme_custom_post_edit_bg_color", 0xFFB3E5FC);
    public static final Pair<String, Integer> customPostEditTextColor = new Pair<>("theme_custom_post_edit_text_color", 0xFF212121);
    public static final Pair<String, Integer> customShortcutIconColor = new Pair<>("theme_custom_shortcut_icon_color", 0xFF212121);
    public static final Pair<String, Integer> keyPopupBackgroundColor = new Pair<>("key_popup_background_color_preference", 0xFF424242);
    public static final Pair<String, Integer> keyPopupTextColor = new Pair<>("key_popup_text_color_preference", 0xFFFFFFFF);
    public static final Pair<String, Integer> candidateTextColorPref = new Pair<>("theme_custom_candidate_text_color", 0xFF212121);
    /** The candidate item background colour. */
    public static final Pair<String, Integer> customTextPair = new Pair<>("theme_custom_candidate_item_bg_color", 0x00000000);
    /**
     * getSelectionState reads only this Pair's key; its default there is the custom special key
     * colour, not the second value held here.
     */
    public static final Pair<String, Integer> candidateItemPressedBgColorPref = new Pair<>("theme_custom_candidate_item_pressed_bg_color", 0xFFCFD8DC);
    /**
     * As with the pressed background, getSelectionState uses only this key and falls back to the
     * custom key text colour.
     */
    public static final Pair<String, Integer> customSelectionTextPair = new Pair<>("theme_custom_candidate_selected_text_color", 0xFF212121);
    public static final Pair<String, Integer> candidateEmptyPopupBgColorPref = new Pair<>("theme_custom_candidate_empty_popup_bg_color", 0xFFFFFFFF);
    public static final Pair<String, Integer> candidateEmptyPopupTextColorPref = new Pair<>("theme_custom_candidate_empty_popup_text_color", 0xFF212121);

    // Custom theme shape and effects.
    public static final Pair<String, Integer> themeBlurPref = new Pair<>("theme_custom_blur", 0);
    public static final Pair<String, Integer> cornerRadiusPref = new Pair<>("theme_custom_corner_radius", 12);
    public static final Pair<String, Integer> themeBorderWidthPref = new Pair<>("theme_custom_border_width", 1);
    /**
     * A percentage, 0 to 100; getCustomBackgroundAlpha scales it to an alpha byte.
     */
    public static final Pair<String, Integer> themeOpacityPref = new Pair<>("theme_custom_opacity", 100);
    public static final Pair<String, Integer> themeColorPref = new Pair<>("keyboard_theme_color", 0xFF4CAF50);

    // Candidate view heights in dp: the current one and the one saved as default, per orientation.
    public static final Pair<String, Integer> PORTRAIT_HEIGHT_PREF = new Pair<>("candidate_view_height_dp", 50);
    /**
     * Portrait and landscape current heights; defaultFor clamps them to 30..300, and
     * resetCandidateHeight removes them together with the per-column height keys, leaving the
     * saved pair below in place.
     */
    public static final Pair<String, Integer> LANDSCAPE_HEIGHT_PREF = new Pair<>("candidate_view_height_landscape_dp", 40);
    public static final Pair<String, Integer> PORTRAIT_SAVED_PREF = new Pair<>("candidate_view_height_saved_dp", 50);
    public static final Pair<String, Integer> LANDSCAPE_SAVED_PREF = new Pair<>("candidate_view_height_saved_landscape_dp", 40);

    // QWERTY number-key labels: JSON objects mapping a key label to the label text.
    public static final Pair<String, String> numberTopLabelsPref = new Pair<>("qwerty_number_top_labels", "{}");
    /**
     * Read through stringMapPreference, which uses "{}" as its own default as well, so an absent
     * key reads as an empty map.
     */
    public static final Pair<String, String> numberBottomLabelsPref = new Pair<>("qwerty_number_bottom_labels", "{}");

    // Circular flick.
    public static final Pair<String, Float> sliderKeys = new Pair<>("circular_flick_slider_value", 1.0f);
    public static final Pair<String, String> slotKey = new Pair<>("circular_flick_slot_bindings", "[]");
    /**
     * getCircularFlickMode clamps whatever is stored here to 4..7, the largest matching the seven
     * slots in multiSlotDirections.
     */
    public static final Pair<String, Integer> slotCountKey = new Pair<>("circular_flick_slot_count", 4);
    public static final Pair<String, Boolean> fiveDirectionKey = new Pair<>("circular_flick_five_direction", false);
    /**
     * The default name and the fallback in getSelectionDirection agree, so a missing key and an
     * unknown stored name both read as SLOT_0.
     */
    public static final Pair<String, String> selectedDirectionKey = new Pair<>("circular_flick_selected_direction", "SLOT_0");
    /** Each slot's arc, as the circular flick screen last showed it: a JSON object of slot names to start and sweep. */
    public static final Pair<String, String> slotAnglesKey = new Pair<>("circular_flick_slot_angles", "{}");
    /** The directions whose slot bindings are stored; the tap keeps its own key action. */
    public static final Set<CircularFlickDirection> multiSlotDirections = Collections.unmodifiableSet(EnumSet.of(
            CircularFlickDirection.SLOT_0, CircularFlickDirection.SLOT_1, CircularFlickDirection.SLOT_2,
            CircularFlickDirection.SLOT_3, CircularFlickDirection.SLOT_4, CircularFlickDirection.SLOT_5,
            CircularFlickDirection.SLOT_6));

    // Touch effects.
    public static final Pair<String, Integer> waveColorPrimaryKey = new Pair<>("keyboard_touch_effect_cinematic_wave_color_primary", 0xFF00BCD4);
    public static final Pair<String, Integer> waveColorSecondaryKey = new Pair<>("keyboard_touch_effect_cinematic_wave_color_secondary", 0xFFE91E63);

    // Media, models and handwriting.
    public static final Pair<String, String> BACKGROUND_VIDEO_URI = new Pair<>("keyboard_background_video_uri", "");
    public static final Pair<String, String> ZENZ_MODEL_PATH = new Pair<>("zenz_model_path", "");
    public static final Pair<String, String> gemmaModelPathPref = new Pair<>("gemma_model_path", "");
    public static final Pair<String, Integer> HANDWRITING_AUTO_RECOGNITION_DELAY = new Pair<>("gemma_handwriting_auto_recognition_delay", 1200);
    public static final Pair<String, Integer> HANDWRITING_PEN_SIZE = new Pair<>("gemma_handwriting_pen_size", 6);
    public static final Pair<String, Integer> userDictionarySeeded = new Pair<>("user_dictionary_seeded", 0);
    public static final Pair<String, String> gemmaInstruction = new Pair<>("gemma_instruction", "");

    // Key popups: size scale in percent and text size in sp, for the main and the alternate popup.
    public static final Pair<String, Integer> popupSizeScale = new Pair<>("key_popup_size_scale_percent", 100);
    public static final Pair<String, Float> popupTextSize = new Pair<>("key_popup_text_size", 18.0f);
    public static final Pair<String, Integer> altPopupSizeScale = new Pair<>("key_popup_alt_size_scale_percent", 100);
    public static final Pair<String, Float> altPopupTextSize = new Pair<>("key_popup_alt_text_size", 18.0f);

    // Conversion.
    public static final Pair<String, Integer> candidateLimit = new Pair<>("candidate_limit", 50);
    public static final Pair<String, Integer> learnWeight = new Pair<>("learn_weight", 10);

    /** The ids of the settings pinned to the frequent-settings list, comma-separated. */
    public static final Pair<String, String> frequentSettingIdsPreference = new Pair<>("frequent_setting_ids", "");

    /**
     * Private so that no instance exists besides INSTANCE.
     */
    private PreferenceStore() {
    }

    /** Binds the store to the default shared preferences of the application context. */
    public static void init(Context context) {
        // Keeps the application context when one exists, so the static field does not hold the
        // caller's own context; if getApplicationContext returns null, the given context is used
        // as it is.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /** Fails fast when init(context) has not run yet. */
    public static void initialize() {
        // Called only for its side effect: getPreferences throws when init has not bound the
        // preferences, and the result is discarded.
        getPreferences();
    }

    public static SharedPreferences getPreferences() {
        // Reads the static field once into a local, so the null check and the returned value see
        // the same reference even if reload reassigns the field in between.
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            throw new IllegalStateException("PreferenceStore.init(context) has not been called");
        }
        return prefs;
    }

    public static SharedPreferences.Editor edit() {
        // Each call starts a new Editor, so changes meant to be committed together must be made on
        // one returned editor, as resetCandidateHeight and clearSizingOverrides do.
        return getPreferences().edit();
    }

    /** Drops the parsed JSON values, so the next read parses the stored text again. */
    public static void clearCache() {
        // Locks on the map itself, the same monitor stringMapPreference uses for its lookups and
        // inserts.
        synchronized (cache) {
            cache.clear();
        }
    }

    /** Binds the preferences again, after a backup import has rewritten them. */
    public static void reload() {
        // When init has never run, the preferences stay unbound, yet the cache is still cleared
        // below.
        if (appContext != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        // Clearing after rebinding makes stringMapPreference parse the imported text on its next
        // call instead of returning maps built from the old values.
        clearCache();
    }

    /** The suspend form of reload; it never suspends. */
    public static Object refresh(Continuation continuation) {
        // Returning Unit directly, rather than the suspension marker, tells a Kotlin caller that
        // the call completed without suspending.
        reload();
        return Unit.INSTANCE;
    }

    /** The keys that hold a stored value. */
    public Set<String> getStoredKeys() {
        // getAll contains only keys that hold a value, so a setting still at its default is not
        // listed.
        return getPreferences().getAll().keySet();
    }

    /**
     * The options of the utility candidates (number format, unit targets) as the screens last
     * set them, stored under the keys that the utility screen's reset removes (DialogClickListener
     * kind 15); until then, and after a reset, the defaults. Guess: the stored forms. The number format
     * is a precision as DispatchTask kind 8 reads a unit target's ("auto", "integer", "decimal:N" or N
     * significant digits); the unit targets a JSON object of category names to arrays of the objects
     * that kind 8 reads ({"unitId", "precision"}).
     */
    public QueryOptions getSettings() {
        QueryOptions options = new QueryOptions();
        // A null default makes an absent key return null, so the options keep their defaults until
        // a screen stores a precision.
        String precision = readString(null, "utility_calculation_precision");
        if (precision != null) {
            // Maps the stored text to a format: "integer" to zero places, "decimal:2" to
            // DecimalPlaces(2) (substring(8) drops the eight-character prefix), "auto" to the
            // default format, and anything else is parsed as a digit count, so "3" becomes
            // SignificantDigits(3). Text that is none of these and not an integer makes parseInt
            // throw NumberFormatException, which is not caught here.
            options = QueryOptions.copyDefault(options, precision.equals("integer") ? ZeroDecimalPlaces.INSTANCE
                    : precision.startsWith("decimal:") ? new DecimalPlaces(Integer.parseInt(precision.substring(8)))
                    : precision.equals("auto") ? DefaultNumberFormat.INSTANCE : new SignificantDigits(Integer.parseInt(precision)), null, 223);
        }
        String targetsJson = readString(null, "utility_unit_targets_json");
        // Parses the stored text only when present; an absent key leaves targets null, and the
        // instanceof check below then skips the unit-target step.
        JsonElement targets = targetsJson == null ? null : new JsonParser(targetsJson, 0, 0, 0, 0L).readValue();
        if (targets instanceof ObjectValue) {
            Map<UnitCategory, List> unitTargets = new java.util.LinkedHashMap<>();
            DispatchHolder units = new DispatchHolder((byte) 26);
            // Iterates the enum rather than the JSON keys, so JSON keys that name no category are
            // ignored and the result follows enum order.
            for (UnitCategory category : UnitCategory.values()) {
                Object stored = ((ObjectValue) targets).values.get(category.name());
                // A category whose stored value is missing or not an array gets no entry at all.
                if (stored instanceof JsonArray) {
                    List aliases = new ArrayList();
                    for (Object element : ((JsonArray) stored).values) {
                        // Elements for which the converter returns null are dropped, so one
                        // malformed target does not discard the rest of its category.
                        Object alias = new DispatchTask(units, category, (byte) 8).invoke(element);
                        if (alias != null) {
                            aliases.add(alias);
                        }
                    }
                    // A category whose array held only dropped elements still gets an entry, with
                    // an empty list.
                    unitTargets.put(category, aliases);
                }
            }
            options = QueryOptions.copy(options, null, unitTargets, 127);
        }
        return options;
    }

    public void setSettings(QueryOptions options) {
        // Instance form of setQueryOptions, for callers that hold INSTANCE.
        setQueryOptions(options);
    }

    public static void setQueryOptions(QueryOptions options) {
        Map<String, List<Map<String, String>>> targets = new java.util.LinkedHashMap<>();
        // Writes the inverse of what getSettings reads: each category name maps to a list of
        // {"unitId", "precision"} objects; LinkedHashMap keeps the iteration order of
        // options.unitTargets in the JSON.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) options.unitTargets).entrySet()) {
            List<Map<String, String>> aliases = new ArrayList<>();
            for (Object alias : (List<?>) entry.getValue()) {
                Map<String, String> target = new java.util.LinkedHashMap<>();
                target.put("unitId", ((UnitAlias) alias).unitName);
                target.put("precision", precisionText(((UnitAlias) alias).format));
                aliases.add(target);
            }
            targets.put(((UnitCategory) entry.getKey()).name(), aliases);
        }
        // Both keys go through one editor and one apply, so they are committed together.
        edit().putString("utility_calculation_precision", precisionText(options.outputFormat))
                .putString("utility_unit_targets_json", exportCodec.toJson(targets)).apply();
    }

    private static String precisionText(NumberFormatStyle format) {
        // The inverse of the parsing in getSettings: DecimalPlaces(2) becomes "decimal:2",
        // SignificantDigits(3) becomes "3", the zero-places instance becomes "integer", and any
        // other format is stored as "auto".
        return format instanceof DecimalPlaces ? "decimal:" + ((DecimalPlaces) format).places
                : format instanceof SignificantDigits ? String.valueOf(((SignificantDigits) format).digits)
                : format == ZeroDecimalPlaces.INSTANCE ? "integer" : "auto";
    }

    /** Stores the ids of the frequent settings, in their order. */
    public void setFrequentSettingIds(List<String> ids) {
        // Ids must not contain commas, since getFrequentSettingIds splits on them; an empty list
        // stores "", which reads back as an empty list.
        edit().putString(frequentSettingIdsPreference.getFirst(), String.join(",", ids)).apply();
    }

    public List<String> getFrequentSettingIds() {
        List<String> ids = new ArrayList<>();
        // Splitting "" gives one empty element, which the blank check drops; for "a, ,b" the
        // result is [a, b]. Duplicates are kept.
        for (String id : readString(frequentSettingIdsPreference.getSecond(), frequentSettingIdsPreference.getFirst()).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    public static int readConversionLimit() {
        // This key and the prediction limit below are separate from candidateLimit's key, so the
        // three values are stored independently.
        return readInt(100, "conversion_candidate_limit");
    }

    public static int readPredictionLimit() {
        return readInt(20, "prediction_candidate_limit");
    }

    /**
     * Default comes first and key second, the order every reader here uses; a value stored under
     * the key with another type makes getInt throw ClassCastException.
     */
    public static int readInt(int defaultValue, String key) {
        return getPreferences().getInt(key, defaultValue);
    }

    private static int readInt(Pair<String, Integer> pref) {
        return getPreferences().getInt(pref.getFirst(), pref.getSecond());
    }

    private static float readFloat(float defaultValue, String key) {
        return getPreferences().getFloat(key, defaultValue);
    }

    private static boolean readBoolean(boolean defaultValue, String key) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    private static String readString(String defaultValue, String key) {
        // The null check keeps the given default even if getString returns null; with a null
        // default, as in lastCustomLayoutId, the result can still be null.
        String value = getPreferences().getString(key, defaultValue);
        return value != null ? value : defaultValue;
    }

    private static void putInt(String key, int value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new value.
        edit().putInt(key, value).apply();
    }

    private static void putFloat(String key, float value) {
        edit().putFloat(key, value).apply();
    }

    // Theme.

    public static String getThemeMode() {
        // getSelectionState compares this value with "custom" to decide whether the custom
        // selection colours apply.
        return readString("default", "keyboard_theme_mode");
    }

    /** The selected skin; an unknown stored name falls back to the default skin. */
    public static KeyboardSkinId getKeyboardSkinId() {
        // Scans the enum names instead of using valueOf, so an unknown stored name falls through
        // to DEFAULT instead of throwing.
        String name = readString(KeyboardSkinId.DEFAULT.name(), "keyboard_skin_id");
        for (KeyboardSkinId id : KeyboardSkinId.values()) {
            if (id.name().equals(name)) {
                return id;
            }
        }
        return KeyboardSkinId.DEFAULT;
    }

    public static void setKeyboardSkinId(KeyboardSkinId id) {
        edit().putString("keyboard_skin_id", id.name()).apply();
    }

    public static int getKeyboardThemeColor() {
        return readInt(themeColorPref);
    }

    public static int customBackgroundColor() {
        return readInt(customBgColor);
    }

    public static int customKeyColor() {
        return readInt(customKeyColor);
    }

    public static int customKeyTextColor() {
        return readInt(customKeyTextColor);
    }

    public static int customSpecialKeyColor() {
        return readInt(customSpecialKeyColor);
    }

    public static int customSpecialKeyTextColor() {
        return readInt(customSpecialKeyTextColor);
    }

    public static int customKeyBorderColor() {
        return readInt(customBorderColor);
    }

    public static boolean customKeyBorderEnabled() {
        return readBoolean(false, "theme_custom_border_enable");
    }

    public static int customKeyBorderWidth() {
        return readInt(themeBorderWidthPref);
    }

    /** The accent of the custom theme: the pre-edit highlight unless one is stored. */
    public static int themeAccentColor() {
        // The default is itself a read: with no accent stored, the stored pre-edit background
        // colour is returned, or its Pair default when that is unset too.
        return readInt(readInt(customPreEditBgColor), "theme_custom_accent_color");
    }

    public static boolean roundedCornersEnabled() {
        return readBoolean(true, "keyboard_rounded_corners");
    }

    public static boolean roundTopLeft() {
        return readBoolean(true, "keyboard_round_top_left");
    }

    public static boolean roundTopRight() {
        return readBoolean(true, "keyboard_round_top_right");
    }

    public static boolean roundBottomLeft() {
        return readBoolean(true, "keyboard_round_bottom_left");
    }

    public static boolean roundBottomRight() {
        return readBoolean(true, "keyboard_round_bottom_right");
    }

    public static boolean keyAlphaEnabled() {
        return readBoolean(false, "theme_custom_key_alpha_enable");
    }

    public static int keyAlpha() {
        // An alpha byte, 0..255; the default 255 is fully opaque.
        return readInt(255, "theme_custom_key_alpha");
    }

    // Candidate colours: the getters return the fallback that a stored candidate colour replaces.

    public static int getCandidateTextColor() {
        // This and the getters below return key colours, not the candidate Pairs above;
        // getSelectionState passes two of them as defaults when reading the candidate keys.
        return customKeyTextColor();
    }

    /**
     * Unlike its neighbours, this reads its own Pair, whose default of all zeros is a fully
     * transparent ARGB colour.
     */
    public static int getCandidateItemBgColor() {
        return readInt(customTextPair);
    }

    public static int getCustomSelectionKey() {
        return customSpecialKeyColor();
    }

    public static int getCustomSelectionTextKey() {
        return customKeyTextColor();
    }

    public static int getCandidateEmptyPopupBgColor() {
        return customKeyColor();
    }

    public static int getCandidateEmptyPopupTextColor() {
        return customKeyTextColor();
    }

    /** The alpha of the candidate strip over the custom background, 0..255. */
    public static int getCustomBackgroundAlpha() {
        // Integer arithmetic, multiplying before dividing: 100 gives 255, 50 gives 12750 / 100 =
        // 127, and 0 gives 0.
        return readInt(themeOpacityPref) * 255 / 100;
    }

    // Candidate display.

    public static Float getCandidateTextSize() {
        // Returned boxed as Float, though the stored value always has a default and is never null.
        return readFloat(14.0f, "candidate_text_size");
    }

    public static void setCandidateTextSize(float size) {
        putFloat("candidate_text_size", size);
    }

    public static int getHorizontalPadding() {
        return readInt(8, "candidate_horizontal_padding_dp");
    }

    public static int getVerticalPadding() {
        return readInt(4, "candidate_vertical_padding_dp");
    }

    public static int getCornerRadius() {
        return readInt(8, "candidate_corner_radius_dp");
    }

    public static boolean isShowDividers() {
        return readBoolean(false, "candidate_display_dividers");
    }

    public static int getSpacing() {
        return readInt(4, "candidate_spacing_dp");
    }

    public static int getMaxLines() {
        // One line unless a larger count is stored.
        return readInt(1, "candidate_display_max_lines");
    }

    public static boolean isCompactEnabled() {
        return readBoolean(false, "candidate_display_wrap");
    }

    public static boolean isWideEnabled() {
        return readBoolean(false, "candidate_display_wide");
    }

    public static boolean isTabsEnabled() {
        return readBoolean(false, "candidate_tab_visibility_preference");
    }

    /** The candidate tabs in their stored order; unknown names are skipped. */
    public static List<InputConversionMode> getTabs() {
        List<InputConversionMode> tabs = new ArrayList<>();
        // An empty or absent value yields every mode in enum order.
        String stored = readString("", "candidate_tab_order");
        if (stored.isEmpty()) {
            Collections.addAll(tabs, InputConversionMode.values());
            return tabs;
        }
        // Unknown names and repeats are skipped, and modes missing from the stored list are not
        // appended, so "B, A,B,X" gives [B, A] when X is not a mode.
        for (String name : stored.split(",")) {
            for (InputConversionMode mode : InputConversionMode.values()) {
                if (mode.name().equals(name.trim()) && !tabs.contains(mode)) {
                    tabs.add(mode);
                }
            }
        }
        return tabs;
    }

    public static boolean isHighlightEnabled() {
        return readBoolean(true, "candidate_highlight_enabled");
    }

    public static boolean isCharacterLabelEnabled() {
        return readBoolean(false, "candidate_character_label_enabled");
    }

    /**
     * The selected candidate's colours: with the custom theme the same pressed background and
     * selected text colours the candidate preview shows; otherwise the rows keep their own.
     */
    public static SelectionState getSelectionState() {
        // Any theme mode other than "custom" gets the no-argument SelectionState.
        if (!getThemeMode().equals("custom")) {
            return new SelectionState();
        }
        // Each colour reads its candidate key with a key colour as default: the special key colour
        // for the pressed background and the key text colour for the text.
        return new SelectionState(readInt(getCustomSelectionKey(), candidateItemPressedBgColorPref.getFirst()),
                readInt(getCustomSelectionTextKey(), customSelectionTextPair.getFirst()));
    }

    public static boolean isLiveConversionEnabled() {
        return readBoolean(false, "live_conversion_preference");
    }

    /** Removes the stored candidate display settings, so their defaults apply again. */
    public static void resetCandidateDisplaySettings() {
        // Removes 11 keys, including the tab visibility and order that getTabs and isTabsEnabled
        // read; column and height settings are left alone.
        edit().remove("candidate_text_size")
                .remove("candidate_horizontal_padding_dp")
                .remove("candidate_vertical_padding_dp")
                .remove("candidate_corner_radius_dp")
                .remove("candidate_display_dividers")
                .remove("candidate_spacing_dp")
                .remove("candidate_display_max_lines")
                .remove("candidate_display_wrap")
                .remove("candidate_display_wide")
                .remove("candidate_tab_visibility_preference")
                .remove("candidate_tab_order")
                .apply();
    }

    // Candidate view columns and heights.

    private static String columnKey(boolean landscape) {
        // Portrait and landscape keep separate column counts; the remove and put below use the
        // same key.
        return landscape ? "candidate_column_landscape_preference" : "candidate_column_preference";
    }

    public static String getColumnsSetting(boolean landscape) {
        // Stored as text; keyPairFor parses it.
        return readString("1", columnKey(landscape));
    }

    public static void setCandidateColumns(String columns, boolean landscape) {
        edit().putString(columnKey(landscape), columns).apply();
    }

    public static void resetCandidateRows(boolean landscape) {
        // Removing the column key brings back the "1" default of getColumnsSetting.
        edit().remove(columnKey(landscape)).apply();
    }

    /** The height key and default for one column count ("1", "2" or "3"). */
    public static Pair<String, Integer> keyPairFor(String columns, boolean landscape) {
        int count = 1;
        try {
            // Clamps to 1..3, so "5" counts as 3 and "0" as 1; text that is not a number falls
            // back to 1 in the catch.
            count = Math.max(1, Math.min(3, Integer.parseInt(columns)));
        } catch (NumberFormatException e) {
            count = 1;
        }
        int base = landscape ? 40 : 50;
        // The key contains the column text as given, not the clamped count, while the default uses
        // the count: ("2", portrait) gives "candidate_view_height_2_dp" with 50 + 40 = 90, and
        // ("3", landscape) gives "candidate_view_height_3_landscape_dp" with 40 + 2 * 30 = 100.
        return new Pair<>("candidate_view_height_" + columns + (landscape ? "_landscape" : "") + "_dp",
                base + (count - 1) * (landscape ? 30 : 40));
    }

    /** The height that saving the defaults stores for each column count: the current height. */
    public static int defaultFor(String columns, boolean landscape) {
        Pair<String, Integer> pref = landscape ? LANDSCAPE_HEIGHT_PREF : PORTRAIT_HEIGHT_PREF;
        // The current orientation height clamped to 30..300: a stored 20 reads as 30 and 500 as
        // 300.
        return Math.max(30, Math.min(300, readInt(pref)));
    }

    public static int getHeightSetting(String columns, boolean landscape) {
        // Reads the per-column key, which is distinct from PORTRAIT_HEIGHT_PREF even for "1",
        // whose key is "candidate_view_height_1_dp".
        Pair<String, Integer> pref = keyPairFor(columns, landscape);
        return readInt(pref);
    }

    public static void resetCandidateHeight(boolean landscape) {
        SharedPreferences.Editor editor = edit();
        // One editor removes the current height and all three per-column heights of one
        // orientation, and the single apply commits them together.
        editor.remove((landscape ? LANDSCAPE_HEIGHT_PREF : PORTRAIT_HEIGHT_PREF).getFirst());
        for (String columns : new String[]{"1", "2", "3"}) {
            editor.remove(keyPairFor(columns, landscape).getFirst());
        }
        editor.apply();
    }

    // Keyboard geometry, in dp.

    public static int keyboardHeightPortrait() {
        // Heights and paddings are in dp; each orientation and each layout family (general and
        // QWERTY) has its own key.
        return readInt(220, "keyboard_height_portrait_dp");
    }

    public static int keyboardHeightLandscape() {
        return readInt(180, "keyboard_height_landscape_dp");
    }

    public static int qwertyHeightPortrait() {
        return readInt(240, "qwerty_height_portrait_dp");
    }

    public static int qwertyHeightLandscape() {
        return readInt(190, "qwerty_height_landscape_dp");
    }

    public static int keyboardStartPaddingPortrait() {
        return readInt(0, "keyboard_start_padding_portrait_dp");
    }

    public static int keyboardStartPaddingLandscape() {
        return readInt(0, "keyboard_start_padding_landscape_dp");
    }

    public static int keyboardEndPaddingPortrait() {
        return readInt(0, "keyboard_end_padding_portrait_dp");
    }

    public static int keyboardEndPaddingLandscape() {
        return readInt(0, "keyboard_end_padding_landscape_dp");
    }

    public static int qwertyStartPaddingPortrait() {
        return readInt(0, "qwerty_start_padding_portrait_dp");
    }

    public static int qwertyStartPaddingLandscape() {
        return readInt(0, "qwerty_start_padding_landscape_dp");
    }

    public static int qwertyEndPaddingPortrait() {
        return readInt(0, "qwerty_end_padding_portrait_dp");
    }

    public static int qwertyEndPaddingLandscape() {
        return readInt(0, "qwerty_end_padding_landscape_dp");
    }

    public static void setFloatingPositionX(int x) {
        putInt("keyboard_floating_position_x", x);
    }

    public static void setFloatingPositionY(int y) {
        putInt("keyboard_floating_position_y", y);
    }

    public static void saveKeyboardIndex(int index) {
        putInt("keyboard_selected_index", index);
    }

    /** Stores the keyboards in the switch order, as keyboardTypes reads them. */
    public static void savePreferences(List<KeyboardType> keyboards) {
        // Joins the enum names with commas and no spaces, the format keyboardTypes splits;
        // [TENKEY, QWERTY] becomes "TENKEY,QWERTY".
        StringBuilder names = new StringBuilder();
        for (KeyboardType type : keyboards) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(type.name());
        }
        edit().putString("keyboard_types", names.toString()).apply();
    }

    /** Stores a switch checklist's items and the ones switched on, as JSON. */
    public static void setChecklistSelection(ChecklistSelection selection) {
        // Gson writes the object's fields by reflection, so renaming a field of ChecklistSelection
        // changes the stored JSON.
        edit().putString("checklist_selection", exportCodec.toJson(selection)).apply();
    }

    /** The keyboards in the switch order; unknown names are skipped. */
    public static List<KeyboardType> keyboardTypes() {
        List<KeyboardType> types = new ArrayList<>();
        // With nothing stored, the list is TENKEY then QWERTY; a stored string naming only unknown
        // types yields an empty list.
        String stored = readString("TENKEY,QWERTY", "keyboard_types");
        for (String name : stored.split(",")) {
            for (KeyboardType type : KeyboardType.values()) {
                if (type.name().equals(name.trim()) && !types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    // The custom keyboard layout last shown.

    /** Whether the custom layout last shown is remembered and shown again next time. */
    public static Boolean rememberCustomLayout() {
        // Returned boxed, with true when nothing is stored.
        return readBoolean(true, "remember_custom_keyboard_layout_preference");
    }

    /** The stable id of the custom layout last shown, or null when none is remembered. */
    public static String lastCustomLayoutId() {
        return readString(null, "last_custom_keyboard_layout_stable_id");
    }

    public static void setLastCustomLayoutId(String stableId) {
        // SharedPreferences treats putString with null as a removal, so passing null makes
        // lastCustomLayoutId return null again.
        edit().putString("last_custom_keyboard_layout_stable_id", stableId).apply();
    }

    // QWERTY keys.

    public static boolean qwertyNumberRowEnabled() {
        return readBoolean(false, "qwerty_show_number_keys_buttons_preference");
    }

    public static boolean qwertyCursorKeysEnabled() {
        return readBoolean(false, "qwerty_show_cursor_buttons_preference");
    }

    public static boolean qwertySwitchDefaultEnabled() {
        return readBoolean(true, "qwerty_show_switch_default_button_preference");
    }

    public static boolean qwertyEmojiKeyEnabled() {
        return readBoolean(false, "qwerty_show_emoji_button_preference");
    }

    public static boolean qwertyKutenKeysEnabled() {
        return readBoolean(false, "qwerty_show_kutouten_buttons_preference");
    }

    public static boolean qwertyNumberSwitchEnabled() {
        return readBoolean(true, "qwerty_show_number_switch_button_preference");
    }

    public static boolean qwertyNumberTopLabelsEnabled() {
        return readBoolean(false, "qwerty_number_top_labels_enabled");
    }

    public static boolean qwertyNumberBottomLabelsEnabled() {
        return readBoolean(false, "qwerty_number_bottom_labels_enabled");
    }

    public static boolean qwertySymbolHintsEnabled() {
        return readBoolean(false, "qwerty_symbol_hints_enabled");
    }

    /** A stored JSON object of string values; a missing or malformed value reads as empty. */
    public static Map<String, String> stringMapPreference(String key) {
        // Returns the same map instance to every caller until clearCache or reload runs, so a
        // caller that changes it changes what later callers see, and a new write to the key is not
        // read back until the cache is cleared.
        synchronized (cache) {
            Object cached = cache.get(key);
            if (cached instanceof Map) {
                return (Map<String, String>) cached;
            }
        }
        Map<String, String> map = null;
        try {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type at
            // runtime; without it Gson could not know the value type.
            map = exportCodec.fromJson(readString("{}", key), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonParseException e) {
            map = null;
        }
        // Gson returns null for empty input, and malformed JSON lands in the catch, so both cases
        // become an empty map that is cached like any other.
        if (map == null) {
            map = new HashMap<>();
        }
        synchronized (cache) {
            cache.put(key, map);
        }
        return map;
    }

    // The QWERTY margin screen: margins and sizes in dp, text sizes in sp.

    public static float qwertyVerticalKeyMargin() {
        // These getters share keys with the setters below: setKeyMarginTop feeds
        // qwertyVerticalKeyMargin, setKeyMarginGap feeds qwertyHorizontalKeyMargin,
        // setKeyMarginLeft feeds qwertyMiddleRowEdgeMargin, setKeyMarginRight feeds
        // qwertyBottomRowEdgeMargin, setTextSize feeds qwertyFunctionTextSize, and setLabelSize
        // feeds qwertyLetterTextSize.
        return readFloat(5.0f, "qwerty_key_margin_top");
    }

    public static float qwertyHorizontalKeyMargin() {
        return readFloat(4.0f, "qwerty_key_margin_gap");
    }

    public static float qwertyMiddleRowEdgeMargin() {
        return readFloat(23.0f, "qwerty_key_margin_left");
    }

    public static float qwertyBottomRowEdgeMargin() {
        return readFloat(9.0f, "qwerty_key_margin_right");
    }

    public static float qwertyFunctionTextSize() {
        return readFloat(12.0f, "qwerty_function_text_size");
    }

    public static float qwertyLetterTextSize() {
        return readFloat(18.0f, "qwerty_letter_text_size");
    }

    public static void setKeyMarginTop(float value) {
        putFloat("qwerty_key_margin_top", value);
    }

    public static void setKeyMarginBottom(float value) {
        putFloat("qwerty_key_margin_bottom", value);
    }

    public static void setKeyMarginLeft(float value) {
        putFloat("qwerty_key_margin_left", value);
    }

    public static void setKeyMarginRight(float value) {
        putFloat("qwerty_key_margin_right", value);
    }

    public static void setKeyMarginGap(float value) {
        putFloat("qwerty_key_margin_gap", value);
    }

    public static void setKeyHeight(float value) {
        putFloat("qwerty_key_height", value);
    }

    public static void setRowHeight(float value) {
        putFloat("qwerty_row_gap", value);
    }

    public static void setTextSize(float value) {
        putFloat("qwerty_function_text_size", value);
    }

    public static void setLabelSize(float value) {
        putFloat("qwerty_letter_text_size", value);
    }

    // Ten-key and flick keys.

    public static int keyHorizontalMargin() {
        // Percentages, where 100 is the unscaled margin.
        return readInt(100, "tenkey_key_horizontal_margin_percent");
    }

    public static int keyVerticalMargin() {
        return readInt(100, "tenkey_key_vertical_margin_percent");
    }

    public static int keyTextSize() {
        return readInt(18, "tenkey_key_text_size");
    }

    public static int specialKeyTextSize() {
        return readInt(14, "tenkey_special_key_text_size");
    }

    public static int keyIconSizePercent() {
        return readInt(100, "key_icon_size_percent");
    }

    public static boolean tenkeyFlickLabelsEnabled() {
        return readBoolean(false, "tenkey_keymap_guide");
    }

    public static boolean tenkeyLanguageKeyEnabled() {
        return readBoolean(false, "tenkey_language_key_enabled");
    }

    public static boolean tenkeyDefaultModeIcon() {
        return readBoolean(true, "tenkey_default_mode_icon");
    }

    public static String tenkeyLayoutStyle() {
        return readString("default", "tenkey_layout_style");
    }

    public static String tenkeyKeyShape() {
        return readString("rect", "tenkey_key_shape");
    }

    public static boolean showTenkeySubLabels() {
        return readBoolean(false, "tenkey_show_sub_labels");
    }

    public static boolean flickGuidesEnabled() {
        return readBoolean(true, "flick_guides_enabled");
    }

    public static int flickGuideMaxLength() {
        return readInt(2, "flick_guide_max_length");
    }

    /** The letter size offset in sp that ten-key labels add to their base size. */
    public static Float getKeyLetterSize() {
        // An offset rather than a size, so the default 0 leaves the base size unchanged.
        return readFloat(0.0f, "keyboard_key_letter_size");
    }

    public static Integer getLabelTextSize() {
        return readInt(10, "key_label_text_size");
    }

    public static Integer getTenKeyWidthPercent() {
        return readInt(100, "tenkey_key_width_scale_percent");
    }

    /**
     * Written through putInt under the same key the getter above reads.
     */
    public static void setTenKeyWidthPercent(int percent) {
        putInt("tenkey_key_width_scale_percent", percent);
    }

    public static Integer getTenKeyHeightPercent() {
        return readInt(100, "tenkey_key_height_scale_percent");
    }

    public static void setTenKeyHeightPercent(int percent) {
        putInt("tenkey_key_height_scale_percent", percent);
    }

    // Gojuon keys: scales in percent, the special key text size in sp.

    public static int getGojuonKeyWidthScale() {
        return readInt(100, "gojuon_key_width_scale_percent");
    }

    public static int getGojuonKeyHeightScale() {
        return readInt(100, "gojuon_key_height_scale_percent");
    }

    public static int gojuonIconScalePercent() {
        return readInt(100, "gojuon_special_icon_scale_percent");
    }

    public static int getGojuonSpecialKeyWidth() {
        return readInt(100, "gojuon_special_key_width_scale_percent");
    }

    public static int getGojuonSpecialKeyHeight() {
        return readInt(100, "gojuon_special_key_height_scale_percent");
    }

    public static float getGojuonSpecialKeyTextSize() {
        return readFloat(18.0f, "gojuon_special_key_text_size");
    }

    public static void setGojuonSpecialKeyTextSize(float size) {
        putFloat("gojuon_special_key_text_size", size);
    }

    public static int gojuonHorizontalSpacing() {
        return readInt(2, "gojuon_horizontal_spacing_dp");
    }

    public static int gojuonVerticalSpacing() {
        return readInt(2, "gojuon_vertical_spacing_dp");
    }

    public static int gojuonSideHorizontalSpacing() {
        return readInt(2, "gojuon_side_horizontal_spacing_dp");
    }

    public static int gojuonSideVerticalSpacing() {
        return readInt(2, "gojuon_side_vertical_spacing_dp");
    }

    // The Sumire keyboard's stored layout settings (FlickKeyboardSizingCallback's preview layout). Guess: the keys and
    // defaults are not shown by the first commit; the name defaults to "flick", the style IMEService shows (sumireInputStyle).

    public static String layoutName() {
        // Each of these returns its default until a value is stored: "flick", an empty string and
        // false.
        return readString("flick", "sumire_layout_name");
    }

    public static String layoutSecondary() {
        return readString("", "sumire_layout_secondary");
    }

    public static boolean layoutFlag() {
        return readBoolean(false, "sumire_enable_latin");
    }

    // Sumire keys.

    public static float getSumireLetterSize() {
        return readFloat(18.0f, "sumire_letter_size");
    }

    public static void setSumireLetterSize(float size) {
        putFloat("sumire_letter_size", size);
    }

    public static Integer getSumireBaseTextSize() {
        return readInt(10, "sumire_base_text_size");
    }

    public static void setSumireBaseTextSize(int size) {
        putInt("sumire_base_text_size", size);
    }

    public static Integer getSumireKeyWidth() {
        return readInt(100, "sumire_key_width_percent");
    }

    public static void setSumireKeyWidth(int percent) {
        putInt("sumire_key_width_percent", percent);
    }

    public static Integer getSumireKeyHeight() {
        return readInt(100, "sumire_key_height_percent");
    }

    public static void setSumireKeyHeight(int percent) {
        putInt("sumire_key_height_percent", percent);
    }

    public static Integer getSumireKeyMargin() {
        return readInt(2, "sumire_key_margin_dp");
    }

    public static void setSumireKeyMargin(int margin) {
        putInt("sumire_key_margin_dp", margin);
    }

    public static float getSumireIconSize() {
        return readFloat(1.0f, "sumire_icon_scale");
    }

    public static void setSumireIconSize(float scale) {
        putFloat("sumire_icon_scale", scale);
    }

    // Per-mode letter and flick-guide sizes of a layout ("gojuon", "sumire", "tenkey").

    private static String customTextSizeKey(String layout, KeyboardInputMode mode, boolean guide) {
        // Builds layout + "_custom_text_size_" + the mode name, plus "_guide" for the flick-guide
        // size; for layout "gojuon" the letter size of a mode lives under
        // "gojuon_custom_text_size_" followed by the mode name.
        return layout + "_custom_text_size_" + mode.name() + (guide ? "_guide" : "");
    }

    /** The size stored for the mode, or null when the layout's default applies. */
    public static Float getCustomTextSize(String layout, KeyboardInputMode mode, boolean guide) {
        String key = customTextSizeKey(layout, mode, guide);
        SharedPreferences prefs = getPreferences();
        // Checks contains first because getFloat needs a default, and null must mean that nothing
        // is stored; the 0.0f is never returned for a stored key.
        return prefs.contains(key) ? prefs.getFloat(key, 0.0f) : null;
    }

    /** Stores the size for the mode; null removes it. */
    public static void setCustomTextSize(String layout, KeyboardInputMode mode, boolean guide, Float size) {
        String key = customTextSizeKey(layout, mode, guide);
        if (size == null) {
            // Removing the key, rather than storing a marker, makes getCustomTextSize return null
            // again.
            edit().remove(key).apply();
        } else {
            putFloat(key, size);
        }
    }

    /** Removes the mode's letter and guide sizes, or those of every mode when mode is null. */
    public static void clearSizingOverrides(KeyboardInputMode mode, String layout) {
        // Note the argument order, mode before layout, unlike the other sizing methods; all
        // removals share one editor and one apply.
        SharedPreferences.Editor editor = edit();
        for (KeyboardInputMode each : KeyboardInputMode.values()) {
            if (mode == null || each == mode) {
                editor.remove(customTextSizeKey(layout, each, false));
                editor.remove(customTextSizeKey(layout, each, true));
            }
        }
        editor.apply();
    }

    // Circular flick.

    public static int getCircularFlickMode() {
        // Stored counts outside 4..7 are clamped: 9 reads as 7 and 2 as 4.
        return Math.max(4, Math.min(7, readInt(slotCountKey)));
    }

    public static CircularFlickDirection getSelectedDirection() {
        String name = readString(selectedDirectionKey.getSecond(), selectedDirectionKey.getFirst());
        // Unknown stored names fall back to SLOT_0, the same as the Pair default.
        for (CircularFlickDirection direction : CircularFlickDirection.values()) {
            if (direction.name().equals(name)) {
                return direction;
            }
        }
        return CircularFlickDirection.SLOT_0;
    }

    /** The stored slot bindings; a missing or malformed value reads as none. */
    public static List<CircularFlickSlot> getSlotBindings() {
        List<CircularFlickSlot> slots = null;
        try {
            // Parsed again on each call with no caching, so every caller gets its own new list.
            slots = exportCodec.fromJson(readString(slotKey.getSecond(), slotKey.getFirst()),
                    new TypeToken<List<CircularFlickSlot>>() {
                    }.getType());
        } catch (JsonParseException e) {
            slots = null;
        }
        // Gson returns null for empty text, and malformed JSON lands in the catch; both give an
        // empty list.
        return slots != null ? slots : new ArrayList<>();
    }

    // Delete key flicks: the action id of each direction.

    public static String deleteKeyFlickPrimary() {
        // Each direction has its own key, and the empty default is returned when no action id is
        // stored.
        return readString("", "delete_key_flick_left_preference");
    }

    public static String deleteKeyFlickSecondary() {
        return readString("", "delete_key_flick_up_preference");
    }

    public static String deleteKeyFlickTertiary() {
        return readString("", "delete_key_flick_down_preference");
    }

    // Touch effects, media and emoji.

    public static String getTouchEffectMode() {
        // "none" until a touch effect type is stored.
        return readString("none", "keyboard_touch_effect_type_preference");
    }

    public static void setWaveColorMode(String mode) {
        edit().putString("keyboard_touch_effect_cinematic_wave_color_mode_preference", mode).apply();
    }

    public static String getBackgroundVideoUri() {
        return readString(BACKGROUND_VIDEO_URI.getSecond(), BACKGROUND_VIDEO_URI.getFirst());
    }

    public static void saveDefaultEmojiSkinTone(String tone) {
        edit().putString("emoji_default_skin_tone", tone).apply();
    }

    public static void setGemmaModelPath(String path) {
        edit().putString(gemmaModelPathPref.getFirst(), path).apply();
    }

    // Handwriting.

    public static int getHandwritingDelay() {
        return readInt(HANDWRITING_AUTO_RECOGNITION_DELAY);
    }

    public static String getHandwritingLanguage() {
        // "ja" until another language code is stored.
        return readString("ja", "gemma_handwriting_language");
    }

    public static String getHandwritingPrompt() {
        return readString("", "gemma_handwriting_prompt");
    }

    public static int getHandwritingPenColor() {
        // ARGB, so the default is opaque black.
        return readInt(0xFF000000, "gemma_handwriting_pen_color");
    }

    /** Hands each stored preference to collector, key and value, in key order. */
    public static void applyCollector(BiConsumer<String, Object> collector) {
        // Copies getAll into a TreeMap, so keys arrive in String order and the collector may write
        // preferences without touching the map being iterated; values are whatever
        // SharedPreferences stored: Integer, Long, Float, Boolean, String or Set<String>.
        for (Map.Entry<String, ?> entry : new TreeMap<>(getPreferences().getAll()).entrySet()) {
            collector.accept(entry.getKey(), entry.getValue());
        }
    }
}
