/*
 * Builds the fixed list of the settings home's tabs. Each LegacyTab pairs a string id with a title
 * string resource, an optional preference XML and the navigation destination of its screen. tabs()
 * makes a new list on each call, so a caller may change its copy without affecting others.
 */
package unnamed;

import com.emysti.edou.R;

import java.util.ArrayList;

/**
 * The tabs of the settings home, in their order.
 */
public final class LegacySettingTabs {
    /**
     * Private constructor, because the class is used only through the static tabs().
     */
    private LegacySettingTabs() {
    }

    /**
     * Returns a raw ArrayList whose nine elements are all LegacyTab.
     */
    public static ArrayList tabs() {
        ArrayList tabs = new ArrayList();
        tabs.add(new LegacyTab("common", R.string.category_common, R.xml.pref_common, R.id.commonPreferenceFragment));
        tabs.add(new LegacyTab("theme", R.string.setting_tab_theme, R.xml.pref_theme, R.id.keyboardThemeFragment));
        tabs.add(new LegacyTab("conversion_engine", R.string.conversion_engine_category_title, R.xml.pref_conversion_engine, R.id.conversionEnginePreferenceFragment));
        tabs.add(new LegacyTab("dictionary", R.string.category_dictionary, R.xml.pref_dictionary, R.id.dictionaryPreferenceFragment));
        tabs.add(new LegacyTab("voice_input", R.string.setting_category_voice_input_title, R.xml.pref_voice_input, R.id.voiceInputPreferenceFragment));
        // text_macro, zenz and gemma pass null for the XML, because their screens show no
        // preference XML.
        tabs.add(new LegacyTab("text_macro", R.string.setting_category_text_macro_title, null, R.id.textMacroFragment));
        tabs.add(new LegacyTab("morse", R.string.setting_tab_morse, R.xml.pref_morse, R.id.morsePreferenceFragment));
        tabs.add(new LegacyTab("zenz", R.string.setting_tab_zenz, null, R.id.zenzPreferenceFragment));
        tabs.add(new LegacyTab("gemma", R.string.setting_tab_gemma, null, R.id.gemmaPreferenceFragment));
        return tabs;
    }
}
