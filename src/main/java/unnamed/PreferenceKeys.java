package unnamed;

import android.content.Context;

import com.emysti.edou.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * What the settings search knows beside the preference XML: which keys only open their screen,
 * which keys open another screen than the one holding them, a category's label and icon, and how
 * one search entry is built.
 */
public final class PreferenceKeys {
    /**
     * Keys whose search hit only opens their screen, with no editor of its own. The first commit
     * names none.
     */
    public static final Set<String> reservedKeys = Collections.emptySet();

    private PreferenceKeys() {
    }

    /** The label of a category by its string resource; no resource gives an empty label. */
    public static String labelFor(Context context, Integer labelResId) {
        return labelResId == null ? "" : context.getString(labelResId.intValue());
    }

    /**
     * The destination a key's hit opens when that is not the screen holding it; null keeps the
     * screen holding it. The first commit maps no key elsewhere.
     */
    public static Integer destinationIdFor(String key) {
        return null;
    }

    /** The icon of an entry whose preference has none: one plain settings icon for every category. */
    public static int defaultIconFor(SettingsCategory category) {
        return android.R.drawable.ic_menu_preferences;
    }

    /** The string resource naming a category. */
    public static int labelResFor(SettingsCategory category) {
        switch (category) {
            case FREQUENT:
                return R.string.setting_category_frequent_title;
            case KEYBOARD_DISPLAY:
                return R.string.setting_category_keyboard_display_title;
            case INPUT_METHOD:
                return R.string.setting_category_input_method_title;
            case MORSE:
                return R.string.setting_category_morse_title;
            case VOICE_INPUT:
                return R.string.setting_category_voice_input_title;
            case CANDIDATE_CONVERSION:
                return R.string.setting_category_candidate_conversion_title;
            case CONVERSION_ENGINE:
                return R.string.setting_category_conversion_engine_title;
            case DICTIONARY:
                return R.string.setting_category_dictionary_title;
            case TEXT_MACRO:
                return R.string.setting_category_text_macro_title;
            case AI_CONVERSION:
                return R.string.setting_category_ai_conversion_title;
            case CLIPBOARD_SHORTCUT:
                return R.string.setting_category_clipboard_shortcut_title;
            case OPERATION_FEEDBACK:
                return R.string.setting_category_operation_feedback_title;
            case MANAGEMENT:
                return R.string.setting_category_management_title;
            case BACKUP:
                return R.string.setting_category_backup_title;
            case APP_INFO:
                return R.string.setting_category_app_info_title;
            default:
                return R.string.setting_category_advanced_title;
        }
    }

    /**
     * One search entry: its texts and search terms, the screen that holds it, what a hit edits in
     * place, and where it lies (route, shown under the title). The entry shows no icon, so iconRes
     * is not kept; defaults is the caller's mask of defaulted arguments, all of which are given here.
     */
    public static SearchEntry createEntry(String key, String title, String summary, SettingsCategory category, List<String> terms,
            int destinationId, int iconRes, String highlightKey, Object editorTarget, Object navigation, String route, int defaults) {
        return new SearchEntry(key, title, summary, route, Integer.valueOf(labelResFor(category)), terms, destinationId, navigation,
                highlightKey, route, editorTarget);
    }
}
