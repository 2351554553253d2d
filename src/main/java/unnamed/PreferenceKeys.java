package unnamed;

import android.content.Context;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The settings search catalogue: the fixed entries (one for each settings category's screen and
 * one for each legacy tab), the entries that the home shows, the icon and name of each category,
 * and the preference keys that lead to another screen.
 */
public final class PreferenceKeys {
    /** Each category's name, screen and key: the base entries, in the home's order. */
    private static final SettingsCategory[] CATEGORIES = {
            SettingsCategory.KEYBOARD_DISPLAY, SettingsCategory.INPUT_METHOD, SettingsCategory.MORSE,
            SettingsCategory.VOICE_INPUT, SettingsCategory.CANDIDATE_CONVERSION, SettingsCategory.CONVERSION_ENGINE,
            SettingsCategory.DICTIONARY, SettingsCategory.TEXT_MACRO, SettingsCategory.AI_CONVERSION,
            SettingsCategory.CLIPBOARD_SHORTCUT, SettingsCategory.OPERATION_FEEDBACK, SettingsCategory.APP_INFO,
            SettingsCategory.ADVANCED};
    private static final int[] CATEGORY_SCREENS = {
            R.id.keyboardDisplayPreferenceFragment, R.id.inputMethodPreferenceFragment, R.id.morsePreferenceFragment,
            R.id.voiceInputPreferenceFragment, R.id.candidateConversionPreferenceFragment,
            R.id.conversionEnginePreferenceFragment, R.id.dictionaryPreferenceFragment, R.id.textMacroFragment,
            R.id.aiConversionPreferenceFragment, R.id.clipboardShortcutPreferenceFragment,
            R.id.operationFeedbackPreferenceFragment, R.id.generalInfoPreferenceFragment, R.id.advancedPreferenceFragment};

    /** The keys of the base entries, which the home shows while no setting is pinned. */
    public static final Set<String> keys = new HashSet<>();
    /** Keys that only lead to another screen, so a hit opens that screen and edits nothing. */
    public static final Set<String> reservedKeys = new HashSet<>(Arrays.asList(
            "setting_route_utility_candidates", "setting_route_zenz_preferences", "setting_route_gemma_preferences"));

    static {
        for (SettingsCategory category : CATEGORIES) {
            keys.add(categoryKey(category));
        }
    }

    private PreferenceKeys() {
    }

    private static String categoryKey(SettingsCategory category) {
        return "setting_category_" + category.name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The home's entries: the pinned frequent settings in their order, or the base entries while none is pinned. */
    public static List read(Context context) {
        List<String> pinned = PreferenceStore.INSTANCE.getFrequentSettingIds();
        ArrayList base = baseEntries(context);
        if (pinned.isEmpty()) {
            return base;
        }
        ArrayList all = CollectionUtils.plus(CollectionUtils.plus(CollectionUtils.plus(base, quickEntries(context)),
                extraEntries(context)), PreferenceSearchIndex.loadPreferenceRoutes(context));
        ArrayList result = new ArrayList();
        for (String key : pinned) {
            for (Object item : all) {
                if (((SearchEntry) item).key.equals(key)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    public static SearchEntry createEntry(String key, String title, String summary, SettingsCategory category, List terms,
            int destinationId, int icon, String highlightKey, Object navigation, Object editorTarget, HomeTabMode route,
            String subtitle) {
        return new SearchEntry(key, title, summary, category, terms, destinationId, icon, highlightKey, navigation,
                editorTarget, route, subtitle);
    }

    /**
     * The form with defaults: bit 7 of defaults leaves out the highlight key, bit 9 the editor
     * target, and bit 10 the home layout, which is then the new home (otherwise the legacy tabs).
     */
    public static SearchEntry createEntry(String key, String title, String summary, SettingsCategory category, List terms,
            int destinationId, int icon, String highlightKey, Object navigation, Object editorTarget, String subtitle,
            int defaults) {
        return new SearchEntry(key, title, summary, category, terms, destinationId, icon,
                (defaults & 0x80) != 0 ? null : highlightKey, navigation, (defaults & 0x200) != 0 ? null : editorTarget,
                (defaults & 0x400) != 0 ? HomeTabMode.NEW_HOME : HomeTabMode.LEGACY_TABS, subtitle);
    }

    /** A framework icon for each category, so entries without their own icon still show one. */
    public static int defaultIconFor(SettingsCategory category) {
        switch (category) {
            case KEYBOARD_DISPLAY: return android.R.drawable.ic_menu_view;
            case INPUT_METHOD: return android.R.drawable.ic_menu_edit;
            case MORSE: return android.R.drawable.ic_menu_send;
            case VOICE_INPUT: return android.R.drawable.ic_btn_speak_now;
            case CANDIDATE_CONVERSION: return android.R.drawable.ic_menu_sort_alphabetically;
            case CONVERSION_ENGINE: return android.R.drawable.ic_menu_rotate;
            case DICTIONARY: return android.R.drawable.ic_menu_agenda;
            case TEXT_MACRO: return android.R.drawable.ic_menu_add;
            case AI_CONVERSION: return android.R.drawable.ic_menu_compass;
            case CLIPBOARD_SHORTCUT: return android.R.drawable.ic_menu_share;
            case OPERATION_FEEDBACK: return android.R.drawable.ic_menu_call;
            case MANAGEMENT: return android.R.drawable.ic_menu_manage;
            case BACKUP: return android.R.drawable.ic_menu_save;
            case APP_INFO: return android.R.drawable.ic_menu_info_details;
            case FREQUENT: return android.R.drawable.ic_menu_recent_history;
            default: return android.R.drawable.ic_menu_preferences;
        }
    }

    /** The string resource of a category's name. */
    public static int categoryTitleRes(SettingsCategory category) {
        switch (category) {
            case FREQUENT: return R.string.setting_category_frequent_title;
            case KEYBOARD_DISPLAY: return R.string.setting_category_keyboard_display_title;
            case INPUT_METHOD: return R.string.setting_category_input_method_title;
            case MORSE: return R.string.setting_category_morse_title;
            case VOICE_INPUT: return R.string.setting_category_voice_input_title;
            case CANDIDATE_CONVERSION: return R.string.setting_category_candidate_conversion_title;
            case CONVERSION_ENGINE: return R.string.setting_category_conversion_engine_title;
            case DICTIONARY: return R.string.setting_category_dictionary_title;
            case TEXT_MACRO: return R.string.setting_category_text_macro_title;
            case AI_CONVERSION: return R.string.setting_category_ai_conversion_title;
            case CLIPBOARD_SHORTCUT: return R.string.setting_category_clipboard_shortcut_title;
            case OPERATION_FEEDBACK: return R.string.setting_category_operation_feedback_title;
            case MANAGEMENT: return R.string.setting_category_management_title;
            case BACKUP: return R.string.setting_category_backup_title;
            case APP_INFO: return R.string.setting_category_app_info_title;
            default: return R.string.setting_category_advanced_title;
        }
    }

    /** The name of a category given by its string resource; "" for none. */
    public static String labelFor(Context context, Integer labelResId) {
        return labelResId == null ? "" : context.getString(labelResId);
    }

    /** One entry for each category's screen. */
    public static ArrayList baseEntries(Context context) {
        ArrayList entries = new ArrayList();
        for (int i = 0; i < CATEGORIES.length; i++) {
            SettingsCategory category = CATEGORIES[i];
            String key = categoryKey(category);
            String title = context.getString(categoryTitleRes(category));
            entries.add(createEntry(key, title, "", category, Arrays.asList(key, title), CATEGORY_SCREENS[i],
                    defaultIconFor(category), null, new NavDestinationId(CATEGORY_SCREENS[i], null), null, title, 0x680));
        }
        return entries;
    }

    /** One entry for each legacy settings tab. */
    public static ArrayList quickEntries(Context context) {
        ArrayList entries = new ArrayList();
        for (Object item : LegacySettingTabs.tabs()) {
            LegacyTab tab = (LegacyTab) item;
            String key = "setting_tab_" + tab.id;
            String title = (String) tab.titleProvider.invoke(context);
            entries.add(createEntry(key, title, "", SettingsCategory.FREQUENT, Arrays.asList(key, title), tab.destinationId,
                    defaultIconFor(SettingsCategory.FREQUENT), null, new NavDestinationId(tab.destinationId, null), null,
                    title, 0x680));
        }
        return entries;
    }

    /** One entry for each key that leads to the screen of a legacy tab, under the tab's name. */
    public static ArrayList extraEntries(Context context) {
        ArrayList entries = new ArrayList();
        for (String key : reservedKeys) {
            Integer destinationId = destinationIdFor(key);
            for (Object item : LegacySettingTabs.tabs()) {
                LegacyTab tab = (LegacyTab) item;
                if (destinationId != null && tab.destinationId == destinationId) {
                    String title = (String) tab.titleProvider.invoke(context);
                    entries.add(createEntry(key, title, "", SettingsCategory.AI_CONVERSION, Arrays.asList(key, title),
                            destinationId, defaultIconFor(SettingsCategory.AI_CONVERSION), null,
                            new SimpleNavDestination(destinationId, key), null, title, 0x680));
                }
            }
        }
        return entries;
    }

    /** The screen that an entry's navigation opens, or null when it opens an editor. */
    public static Integer destinationIdOf(Object navigation) {
        if (navigation instanceof NavDestinationId) {
            return ((NavDestinationId) navigation).destinationId;
        }
        if (navigation instanceof SimpleNavDestination) {
            return ((SimpleNavDestination) navigation).destinationId;
        }
        return null;
    }

    /** The screen that a key leading elsewhere opens, or null for any other key. */
    public static Integer destinationIdFor(String key) {
        switch (key) {
            case "setting_route_utility_candidates": return R.id.utilityCandidatePreferenceFragment;
            case "setting_route_zenz_preferences": return R.id.zenzPreferenceFragment;
            case "setting_route_gemma_preferences": return R.id.gemmaPreferenceFragment;
            default: return null;
        }
    }
}
