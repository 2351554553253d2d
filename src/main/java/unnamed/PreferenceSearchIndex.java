/*
 * Builds and searches an index of the app's settings screens by walking preference XML resources.
 * loadPreferenceRoutes reads every registered XML source through parseXmlPreferences and caches
 * the result per Configuration. For each keyed preference, the parser collects the title, the
 * summary, the enclosing category titles and extra search terms from buildSearchTerms. It then
 * picks a navigation target and, through createPreferenceItem, an inline-editable state where the
 * tag allows one. tokenizeQuery and rankMatches then normalize a user query, score each entry
 * field by field, drop entries that miss any token and return the survivors sorted.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;

import com.emysti.edou.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.ArrayDeque;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static state and helpers. The three lookup tables are filled once in the static
 * initializer; cachedRoutes is the only field written after class load.
 */
public abstract class PreferenceSearchIndex {
    /**
     * Extra searchable label per preference key, added as one more term by buildSearchTerms. Some
     * keys map to an empty label; rankMatches drops blank terms, so those entries add nothing to
     * matching.
     */
    public static final Map<String, String> labelsByKey;
    /**
     * Destination ids whose entries keep their own key as the highlight key; parseXmlPreferences
     * checks membership before passing the key on.
     */
    public static final Set<Integer> fragmentIds;

    /**
     * Last built route list plus the Configuration it was built under; volatile so a list
     * published by one thread is seen whole by others.
     */
    public static volatile CachedRoutes cachedRoutes;
    /**
     * Extra search terms for a few keys, appended after the split key pieces; keys not listed
     * contribute nothing here.
     */
    public static final Map<String, List<String>> sectionsByKey;

    static {
        // Key-to-label pairs; a key appearing twice would keep whichever value MapUtils.toMap
        // retains, so keep keys unique.
        Pair[] labelPairs = {new Pair<>("candidate_tab_visibility_preference", "変換候補タブ"), new Pair<>("keyboard_key_letter_size_fragment_preference", "キー・変換候補の文字サイズ"), new Pair<>("delete_key_flick_down_preference", "削除キーの下フリック"), new Pair<>("delete_key_flick_left_preference", "削除キーの左フリック"), new Pair<>("delete_key_flick_up_preference", "削除キーの上フリック"), new Pair<>("emoji_candidate_enable_preference", "絵文字の変換候補"), new Pair<>("emoticon_candidate_enable_preference", "顔文字の変換候補"), new Pair<>("enable_typo_correction_japanese_flick_keyboard_preference", "フリック（日本語）"), new Pair<>("enable_typo_correction_qwerty_english_keyboard_preference", ""), new Pair<>("english_prediction_enable_preference", "英語の予測変換"), new Pair<>("english_reading_dictionary_enable_preference", "英語読み辞書"), new Pair<>("external_mozc_prediction_enable_preference", ""), new Pair<>("flick_input_only_preference", "フリック・トグル入力"), new Pair<>("floating_cursor_enabled", "カーソル・トラックパッドフロート"), new Pair<>("henkan_delete_key_action_preference", "候補ハイライト時の削除キー動作"), new Pair<>("hide_candidate_password_preference", "パスワード入力時の変換候補"), new Pair<>("incremental_conversion_session_preference", "セッション型変換エンジン"), new Pair<>("japanese_prediction_enable_preference", "日本語の予測変換"), new Pair<>("keyboard_floating_preference", "フローティングキーボード"), new Pair<>("landscape_force_qwerty_romaji_preference", "横画面 QWERTY の入力モード"), new Pair<>("live_conversion_preference", ""), new Pair<>("morse_auto_boundary", "文字の自動区切り"), new Pair<>("morse_beginner_guide", "初心者ガイドの開閉キー"), new Pair<>("morse_sound", ""), new Pair<>("omission_search_preference", "修飾キー省略入力"), new Pair<>("proverb_prediction_enable_preference", "ことわざ辞書"), new Pair<>("qwerty_english_space_flick_preference", "スペースキーのフリック"), new Pair<>("qwerty_glide_input_preference", ""), new Pair<>("qwerty_romaji_hankaku_number_preference", "ローマ字入力時の半角数字"), new Pair<>("qwerty_romaji_hankaku_symbol_preference", "ローマ字入力時の半角記号"), new Pair<>("qwerty_romaji_space_flick_preference", "スペースキーのフリック"), new Pair<>("qwerty_romaji_zenkaku_space_preference", "ローマ字キーボードの全角スペース"), new Pair<>("qwerty_show_cursor_buttons_preference", "カーソルボタン"), new Pair<>("qwerty_show_emoji_button_preference", "絵文字ボタン"), new Pair<>("qwerty_show_kutouten_buttons_preference", "句読点ボタン"), new Pair<>("qwerty_show_number_keys_buttons_preference", ""), new Pair<>("reading_correction_prediction_enable_preference", "読み補正辞書"), new Pair<>("shortcut_toolbar_integrated_in_suggestion_preference", "ショートカットを候補欄に統合"), new Pair<>("shortcut_toolbar_visibility_preference", "ショートカットツールバー"), new Pair<>("show_learned_candidates_in_incognito_preference", "シークレットモード中の学習済み候補"), new Pair<>("sumire_keymap_guide_english", "英語モードのキーガイド"), new Pair<>("sumire_keymap_guide_japanese", "日本語モードのキーガイド"), new Pair<>("sumire_keymap_guide_number", "数字モードのキーガイド"), new Pair<>("switch_qwerty_keyboard_password_preference", "パスワード入力時"), new Pair<>("symbol_candidate_enable_preference", "記号の変換候補"), new Pair<>("symbol_emoji_prediction_enable_preference", "記号・絵文字・顔文字"), new Pair<>("system_dictionary_prediction_enable_preference", "システム辞書の予測変換"), new Pair<>("system_user_dictionary_prediction_enable_preference", "システムユーザー辞書"), new Pair<>("tenkey_keymap_guide", "日本語モードのキーガイド"), new Pair<>("tenkey_keymap_guide_english", "英語モードのキーガイド"), new Pair<>("tenkey_keymap_guide_number", "数字モードのキーガイド"), new Pair<>("tenkey_space_flick_preference", "スペースキーのフリック"), new Pair<>("learn_prediction_preference", ""), new Pair<>("user_dictionary_prefix_match_number", ""), new Pair<>("learn_dictionary_prediction_candidate_limit_preference", ""), new Pair<>("user_dictionary_prediction_candidate_limit_preference", ""), new Pair<>("undo_enable_preference", "元に戻す機能"), new Pair<>("voice_input_space_replacement_enabled", "半角スペースの自動置換"), new Pair<>("zero_query_suggestion_preference", "確定後の後続語候補")};
        labelsByKey = MapUtils.toMap(labelPairs);
        Pair[] sectionPairs = {new Pair<>("floating_keyboard_hide_button_position", ArrayUtils.asList("floating", "hide", "arrow", "position", "フローティング", "", "", "", "")), new Pair<>("floating_keyboard_show_edit_button", ArrayUtils.asList("floating", "pencil", "resize", "フローティング", "", "", "")), new Pair<>("keyboard_selection_preference", ArrayUtils.asList("choose", "select", "apply", "layout", "keyboard layout", "キーボードを選ぶ", "キーボードを適用", "", "レイアウトを選ぶ", "", "")), new Pair<>("shortcut_toolbar_size_setting_fragment_preference", ArrayUtils.asList("shortcut", "toolbar", "height", "icon", "size", "ショートカット", "", "", "", ""))};
        sectionsByKey = MapUtils.toMap(sectionPairs);
        fragmentIds = ArrayFactory.toSetOf(Integer.valueOf(R.id.candidateIndicatorPreferenceFragment), Integer.valueOf(R.id.candidateDisplayPreferenceFragment), Integer.valueOf(R.id.morsePreferenceFragment), Integer.valueOf(R.id.splitKeyboardPreferenceFragment), Integer.valueOf(R.id.keyboardDisplayPreferenceFragment), Integer.valueOf(R.id.inputMethodPreferenceFragment), Integer.valueOf(R.id.voiceInputPreferenceFragment), Integer.valueOf(R.id.candidateConversionPreferenceFragment), Integer.valueOf(R.id.conversionEnginePreferenceFragment), Integer.valueOf(R.id.utilityCandidatePreferenceFragment), Integer.valueOf(R.id.aiConversionPreferenceFragment), Integer.valueOf(R.id.operationFeedbackPreferenceFragment), Integer.valueOf(R.id.clipboardShortcutPreferenceFragment), Integer.valueOf(R.id.dictionaryPreferenceFragment), Integer.valueOf(R.id.generalInfoPreferenceFragment), Integer.valueOf(R.id.advancedPreferenceFragment), Integer.valueOf(R.id.zenzPreferenceFragment), Integer.valueOf(R.id.gemmaPreferenceFragment), Integer.valueOf(R.id.legacyCommonPreferenceFragment), Integer.valueOf(R.id.keyboardThemeFragment));
    }

    /**
     * Returns a frozen list in a fixed order: key, title, summary, optional label, pieces of the
     * key from StringUtils.splitOn, then any section terms. Blank values are kept here;
     * rankMatches filters them after normalizing.
     */
    public static java.util.List buildSearchTerms(String str, String str2, String str3) {
        java.util.List candidateList3 = HiltUtils.createCandidateList();
        candidateList3.add(str);
        candidateList3.add(str2);
        candidateList3.add(str3);
        String str4 = labelsByKey.get(str);
        if (str4 != null) {
            candidateList3.add(str4);
        }
        candidateList3.addAll(StringUtils.splitOn(str, new char[]{}));
        List<String> list = sectionsByKey.get(str);
        // A key with no section entry contributes an empty list, so the call never adds null.
        candidateList3.addAll(list == null ? EmptyLists.EMPTY_LIST : list);
        return HiltUtils.freezeList(candidateList3);
    }

    public static boolean isPreferenceCategory(XmlResourceParser xmlResourceParser) {
        // Compares only the part of the tag name after the last dot, so both a short tag and a
        // fully qualified class name match.
        return ArrayFactory.toSetOf("PreferenceCategory", "CollapsiblePreferenceCategory").contains(StringUtils.substringAfterLast('.', xmlResourceParser.getName()));
    }

    /**
     * Same tag-name trimming as isPreferenceCategory, but PreferenceScreen also counts;
     * parseXmlPreferences uses it to keep containers out of the index.
     */
    public static boolean isGroupOrScreenTag(XmlResourceParser xmlResourceParser) {
        String tagName = StringUtils.substringAfterLast('.', xmlResourceParser.getName());
        // Each case checks the hash first and then equals, so a name that only shares a hash still
        // falls through to false.
        switch (tagName.hashCode()) {
            case -1316790969:
                if (tagName.equals("PreferenceScreen")) {
                    return true;
                }
                break;
            case 826523779:
                if (tagName.equals("CollapsiblePreferenceCategory")) {
                    return true;
                }
                break;
            case 2041351961:
                if (tagName.equals("PreferenceCategory")) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Collects keys related to a given key by fixed name and prefix rules, then appends the
     * caller's extra key when it is not blank. Duplicates are not removed: for
     * keyboard_touch_effect_cinematic_wave_color the general touch-effect rule and the cinematic
     * rule both add keyboard_touch_effect_type_preference, giving it twice.
     */
    public static List buildRelatedKeys(String str, String str2) {
        java.util.List candidateList3 = HiltUtils.createCandidateList();
        if (str.equals("shortcut_toolbar_integrated_in_suggestion_preference")) {
            candidateList3.add("shortcut_toolbar_visibility_preference");
        }
        if (SpaceStrings.startsWith(str, "live_conversion_candidate_yomi_", false)) {
            candidateList3.add("settings_theme_enable_live_conversion_link");
        }
        if (str.equals("composing_guide_show_live_reading") || str.equals("composing_guide_text_size_setting")) {
            candidateList3.add("settings_theme_enable_composing_guide_link");
        }
        if (ArrayFactory.toSetOf("enable_prediction_search_learn_dictionary_preference", "learn_prediction_preference", "learn_dictionary_prediction_candidate_limit_preference").contains(str)) {
            candidateList3.add("settings_engine_enable_learning_dictionary_link");
        }
        if (ArrayFactory.toSetOf("user_dictionary_prefix_match_number", "user_dictionary_prediction_candidate_limit_preference").contains(str)) {
            candidateList3.add("settings_engine_enable_user_dictionary_link");
        }
        // The type preference itself is excluded so it does not list itself as related.
        if (SpaceStrings.startsWith(str, "keyboard_touch_effect_", false) && !str.equals("keyboard_touch_effect_type_preference")) {
            candidateList3.add("settings_theme_unavailable_effects");
            candidateList3.add("keyboard_touch_effect_type_preference");
        }
        // Both prefixes share these three keys; a key_popup_ key also gets the extra key added a
        // few rules below.
        if (SpaceStrings.startsWith(str, "theme_custom_", false) || SpaceStrings.startsWith(str, "key_popup_", false)) {
            candidateList3.add("theme_custom");
            candidateList3.add("settings_theme_unavailable_colors");
            candidateList3.add("settings_theme_unavailable_corners");
        }
        if (SpaceStrings.startsWith(str, "theme_custom_border_", false)) {
            candidateList3.add("theme_custom_border_enable");
        }
        if (SpaceStrings.startsWith(str, "key_popup_", false)) {
            candidateList3.add("key_popup_use_custom_color_preference");
        }
        if (SpaceStrings.startsWith(str, "theme_custom_pre_edit_", false) || SpaceStrings.startsWith(str, "theme_custom_post_edit_", false)) {
            candidateList3.add("theme_custom_input_color_enable");
        }
        if (SpaceStrings.startsWith(str, "liquid_glass_", false)) {
            candidateList3.add("liquid_glass_preference");
            candidateList3.add("settings_theme_unavailable_effects");
        }
        if (SpaceStrings.startsWith(str, "keyboard_touch_effect_cinematic_wave_", false)) {
            candidateList3.add("keyboard_touch_effect_type_preference");
            candidateList3.add("keyboard_touch_effect_cinematic_wave_color_mode_preference");
        }
        if (str.equals("keyboard_touch_effect_liquid_ink_density_preference") || str.equals("keyboard_touch_effect_aurora_ink_density_preference")) {
            candidateList3.add("keyboard_touch_effect_type_preference");
        }
        if (SpaceStrings.startsWith(str, "voice_input_space_", false)) {
            candidateList3.add("voice_input_space_replacement_enabled");
            candidateList3.add("voice_input_space_replacement");
            candidateList3.add("voice_input_space_custom_text");
        }
        // A null or whitespace-only extra key is skipped.
        if (str2 != null && !StringUtils.isBlank(str2)) {
            candidateList3.add(str2);
        }
        // The frozen list is copied again, so callers receive a separate list from the one built
        // here.
        return CollectionUtils.copyToList(HiltUtils.freezeList(candidateList3));
    }

    /**
     * Applies NFKC normalization and lowercases with Locale.ROOT, so full-width and half-width
     * forms and letter case compare equal whatever the device locale. It then applies two pattern
     * replacements with a single space and trims. Both queries and entry fields go through it, so
     * matching only works while both sides use this same function.
     */
    public static String normalizeText(String str) {
        return StringUtils.trim(Pattern.compile("").matcher(Pattern.compile("").matcher(Normalizer.normalize(str, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT)).replaceAll(" ")).replaceAll(" ")).toString();
    }

    /**
     * Keeps the whole normalized query for the whole-query bonus in rankMatches and the non-blank
     * pieces as tokens. An all-blank query yields an empty token list.
     */
    public static QueryTokens tokenizeQuery(String str) {
        String normalized = normalizeText(str);
        Iterable parts = StringUtils.splitOn(normalized, new char[]{});
        ArrayList tokens = new ArrayList();
        for (Object obj : parts) {
            if (!StringUtils.isBlank((String) obj)) {
                tokens.add(obj);
            }
        }
        return new QueryTokens(normalized, tokens);
    }

    /**
     * Returns the cached list when the current Configuration equals the cached one; any change,
     * such as locale or night mode, forces a full rebuild because titles and summaries are
     * resolved from resources. The Configuration is copied so later changes to the live object
     * cannot alter the cache key.
     */
    public static List loadPreferenceRoutes(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        CachedRoutes cachedRoutes2 = cachedRoutes;
        if (cachedRoutes2 != null) {
            if (!cachedRoutes2.configuration.equals(configuration)) {
                cachedRoutes2 = null;
            }
            if (cachedRoutes2 != null) {
                return cachedRoutes2.routes;
            }
        }
        // Source order decides entry order in the returned list and therefore the order of equally
        // ranked results. Each entry pairs an XML file with its destination fragment and category.
        java.util.List candidateList3 = HiltUtils.createCandidateList();
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_common_legacy, R.id.legacyCommonPreferenceFragment, SettingsCategory.ADVANCED));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_theme, R.id.keyboardThemeFragment, SettingsCategory.KEYBOARD_DISPLAY));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_conversion_engine, R.id.conversionEnginePreferenceFragment, SettingsCategory.CONVERSION_ENGINE));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_common, R.id.commonPreferenceFragment, SettingsCategory.ADVANCED));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_keyboard_display, R.id.keyboardDisplayPreferenceFragment, SettingsCategory.KEYBOARD_DISPLAY));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_split_keyboard, R.id.splitKeyboardPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_input_method, R.id.inputMethodPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_voice_input, R.id.voiceInputPreferenceFragment, SettingsCategory.VOICE_INPUT));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_candidate_display, R.id.candidateDisplayPreferenceFragment, SettingsCategory.CANDIDATE_CONVERSION));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_candidate_indicator_styles, R.id.candidateIndicatorPreferenceFragment, SettingsCategory.CANDIDATE_CONVERSION));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_candidate_conversion, R.id.candidateConversionPreferenceFragment, SettingsCategory.CANDIDATE_CONVERSION));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_utility_candidate, R.id.utilityCandidatePreferenceFragment, SettingsCategory.CONVERSION_ENGINE));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_dictionary, R.id.dictionaryPreferenceFragment, SettingsCategory.DICTIONARY));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_ai_conversion, R.id.aiConversionPreferenceFragment, SettingsCategory.AI_CONVERSION));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_clipboard_shortcut, R.id.clipboardShortcutPreferenceFragment, SettingsCategory.CLIPBOARD_SHORTCUT));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_operation_feedback, R.id.operationFeedbackPreferenceFragment, SettingsCategory.OPERATION_FEEDBACK));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_general_info, R.id.generalInfoPreferenceFragment, SettingsCategory.APP_INFO));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_advanced, R.id.advancedPreferenceFragment, SettingsCategory.ADVANCED));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_kana, R.id.kanaPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_morse, R.id.morsePreferenceFragment, SettingsCategory.MORSE));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_gojuon, R.id.gojuonPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_qwerty, R.id.qwertyPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_qwerty_english, R.id.qwertyEnglishPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_qwerty_romaji, R.id.qwertyRomajiPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_sumire, R.id.sumirePreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_custom, R.id.customKeyboardPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_tablet, R.id.tabletPreferenceFragment, SettingsCategory.INPUT_METHOD));
        candidateList3.add(new PreferenceXmlSource(R.xml.pref_hardware_keyboard, R.id.hardwareKeyboardPreferenceFragment, SettingsCategory.INPUT_METHOD));
        java.util.List frozenSources = HiltUtils.freezeList(candidateList3);
        ArrayList arrayList = new ArrayList();
        ListIterator it = frozenSources.listIterator(0);

        while (it.hasNext()) {
            CollectionAppender.appendAll(arrayList, parseXmlPreferences(context, (PreferenceXmlSource) it.next()));
        }
        // Two threads that miss the cache at once each build a list; the last assignment is the
        // one kept.
        cachedRoutes = new CachedRoutes(configuration, arrayList);
        return arrayList;
    }

    /**
     * Scores every entry against the query tokens and returns the matching entries in sorted
     * order. Title, summary and subtitle are normalized once per entry, and the section label is
     * resolved through PreferenceKeys.labelFor and normalized as well.
     */
    public static ArrayList rankMatches(Context context, ArrayList<SearchEntry> list, QueryTokens queryTokens) {
        ArrayList arrayList = new ArrayList();
        for (SearchEntry searchEntry : list) {
            String strNormalizeText = normalizeText(searchEntry.title);
            String[] strArr = {strNormalizeText, normalizeText(searchEntry.summary), normalizeText(searchEntry.subtitle != null ? searchEntry.subtitle : "")};
            String strNormalizeText2 = normalizeText(PreferenceKeys.labelFor(context, searchEntry.labelResId));
            Set setOf = ArrayFactory.toSetOf(strArr);
            Iterable<String> terms = searchEntry.terms;
            // Extra terms are normalized with the same function as the query before being
            // compared.
            ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(terms, 10));
            Iterator<String> it = terms.iterator();
            while (it.hasNext()) {
                arrayList2.add(normalizeText(it.next()));
            }
            // Keeps terms that are not blank and not equal to the normalized title, summary or
            // subtitle, since those fields are already checked on their own.
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : arrayList2) {
                String str = (String) obj;
                if (!StringUtils.isBlank(str) && !setOf.contains(str)) {
                    arrayList3.add(obj);
                }
            }
            ArrayList<String> tokens = queryTokens.tokens;
            String queryText = queryTokens.text;
            // Every token has to match somewhere, otherwise the entry is dropped.
            Integer totalScore;
            Iterator<String> it2 = tokens.iterator();
            int i = 0;
            // Each token takes the score of the first field it hits, in this order: title equal
            // 10000, title prefix 8000, title contains 6000, summary 4500, extra term 3500,
            // subtitle 2500, section label 1500. After all tokens, the whole normalized query adds
            // 100000 if it equals the title, otherwise 8000 if it is a prefix. Example: title
            // "keyboard size" with query text and single token "keyboard" gives 8000 plus the 8000
            // prefix bonus, 16000. With no tokens, every entry survives with only the bonus.
            while (true) {
                if (!it2.hasNext()) {
                    if (Intrinsics.areEqual(strNormalizeText, queryText)) {
                        i += 100000;
                    } else if (SpaceStrings.startsWith(strNormalizeText, queryText, false)) {
                        i += 8000;
                    }
                    totalScore = Integer.valueOf(i);
                    break;
                }
                String next = it2.next();
                Integer tokenScore;
                if (Intrinsics.areEqual(strNormalizeText, next)) {
                    tokenScore = 10000;
                } else if (SpaceStrings.startsWith(strNormalizeText, next, false)) {
                    tokenScore = 8000;
                } else if (StringUtils.contains(strNormalizeText, next, false)) {
                    tokenScore = 6000;
                } else if (StringUtils.contains(strArr[1], next, false)) {
                    tokenScore = 4500;
                } else {
                    // Stops at the first term containing the token; a token matching several terms
                    // still scores 3500 once.
                    boolean termMatches = false;
                    for (Object term : arrayList3) {
                        if (StringUtils.contains((String) term, next, false)) {
                            termMatches = true;
                            break;
                        }
                    }
                    if (termMatches) {
                        tokenScore = 3500;
                    } else if (StringUtils.contains(strArr[2], next, false)) {
                        tokenScore = 2500;
                    } else if (StringUtils.contains(strNormalizeText2, next, false)) {
                        tokenScore = 1500;
                    } else {
                        tokenScore = null;
                    }
                }
                // One unmatched token makes the total null, and the entry is left out of the
                // result.
                if (tokenScore == null) {
                    totalScore = null;
                    break;
                }
                i += tokenScore.intValue();
            }
            ScoredEntry scoredEntry = totalScore != null ? new ScoredEntry(searchEntry, totalScore.intValue()) : null;
            if (scoredEntry != null) {
                arrayList.add(scoredEntry);
            }
        }
        // Sorts the scored entries with the chained comparator and then unwraps them back to
        // SearchEntry; the scores themselves are not returned.
        Iterable sortedEntries = CollectionUtils.sortedWith(arrayList, new ChainedComparator(new ChainedComparator(new ChainedComparator(new NaturalOrderComparator((byte) 9), (byte) 25), (byte) 26), (byte) 27));
        ArrayList arrayList4 = new ArrayList(CollectionUtils2.sizeOrDefault(sortedEntries, 10));
        Iterator it3 = sortedEntries.iterator();
        while (it3.hasNext()) {
            arrayList4.add(((ScoredEntry) it3.next()).entry);
        }
        return arrayList4;
    }

    /**
     * Decides what a search hit does. Reserved keys, bundled-category enable keys and everything
     * on the voice input screen only navigate. Otherwise the tag picks an inline-editable state
     * when its attributes are usable, falling back to plain navigation. The highlight key falls
     * back to the preference key wherever a state needs one.
     */
    public static CommonUtils createPreferenceItem(Context context, XmlResourceParser xmlResourceParser, String str, int i, String str2) {
        Set<String> set = PreferenceKeys.reservedKeys;
        // Reserved keys get the navigation type that always carries a highlight key, using the
        // preference key when none is given.
        CommonUtils navDestinationId = !set.contains(str) ? new NavDestinationId(i, str2) : new SimpleNavDestination(i, str2 == null ? str : str2);
        if (set.contains(str)) {
            return navDestinationId;
        }
        List categories = CategoryRegistry.categories;
        if (categories == null || !categories.isEmpty()) {
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                ClassifiedCategory category = (ClassifiedCategory) it.next();
                // A key equal to some registered category's bundled enable key stays
                // navigation-only.
                if (ColorAndUiUtils.optionalBundledEnabledKey(category.category).equals(str)) {
                    return navDestinationId;
                }
            }
        }
        if (i == R.id.voiceInputPreferenceFragment) {
            return navDestinationId;
        }
        String tagName = StringUtils.substringAfterLast('.', xmlResourceParser.getName());
        switch (tagName) {
            case "SeekBarPreference": {
                // min defaults to 0. max is required and must not be below min, and increment
                // defaults to 1 and must be positive; otherwise the entry falls back to
                // navigation. The default is clamped to the range: min 0, max 100, increment 5 and
                // default 150 give a default of 100, and a missing default becomes min.
                Integer intAttribute = getIntAttribute(xmlResourceParser, "min");
                int minValue = intAttribute != null ? intAttribute.intValue() : 0;
                Integer intAttribute2 = getIntAttribute(xmlResourceParser, "max");
                SeekBarPreferenceState seekBarPreferenceState;
                if (intAttribute2 == null || intAttribute2.intValue() < minValue) {
                    seekBarPreferenceState = null;
                } else {
                    Integer intAttribute3 = getIntAttribute(xmlResourceParser, "seekBarIncrement");
                    int increment = intAttribute3 != null ? intAttribute3.intValue() : 1;
                    Integer intAttribute4 = getIntAttribute(xmlResourceParser, "defaultValue");
                    seekBarPreferenceState = increment <= 0 ? null : new SeekBarPreferenceState(str, minValue, intAttribute2.intValue(), increment, KeyboardUtils.coerceInInt(intAttribute4 != null ? intAttribute4.intValue() : minValue, minValue, intAttribute2.intValue()), i, str2 == null ? str : str2);
                }
                return seekBarPreferenceState == null ? navDestinationId : seekBarPreferenceState;
            }
            case "Preference": {
                PlainPreferenceState plainPreferenceState = null;
                // Among plain Preference tags, only this key gets an editable state.
                if (str.equals("long_press_timeout_preference")) {
                    plainPreferenceState = new PlainPreferenceState(str, i, str2 == null ? str : str2);
                }
                if (plainPreferenceState == null) {
                    return navDestinationId;
                }
                return plainPreferenceState;
            }
            case "EditTextPreference": {
                // The default comes through getStringAttribute, so a missing value arrives as
                // empty text. The secret flag is set when the key contains password, secret, token
                // or api_key.
                String defaultText = getStringAttribute(context, xmlResourceParser, "defaultValue");
                boolean secret = StringUtils.contains(str, "password", true) || StringUtils.contains(str, "secret", true)
                        || StringUtils.contains(str, "token", true) || StringUtils.contains(str, "api_key", true);
                return new EditTextPreferenceArgs(i, str, defaultText, str2 == null ? str : str2, secret);
            }
            case "SwitchPreferenceCompat":
            case "SwitchPreference": {
                boolean defaultChecked = false;
                boolean fromResource = false;
                // A resource reference for defaultValue is tried in the android namespace first
                // and then res-auto. The first one found decides the value, and a failed lookup
                // reads as false but still ends the search.
                Iterator namespaces = ArrayUtils.asList("http://schemas.android.com/apk/res/android", "http://schemas.android.com/apk/res-auto").iterator();
                while (namespaces.hasNext()) {
                    int resId = xmlResourceParser.getAttributeResourceValue((String) namespaces.next(), "defaultValue", 0);
                    if (resId == 0) {
                        continue;
                    }
                    Object result;
                    try {
                        result = context.getResources().getBoolean(resId);
                    } catch (Throwable e) {
                        result = new Result.Failure(e);
                    }
                    defaultChecked = ((Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result)).booleanValue();
                    fromResource = true;
                    break;
                }
                // Without a reference, the literal text is read in the same namespace order. Only
                // "true" or "false", in any case, are used; anything else leaves the default at
                // false.
                if (!fromResource) {
                    String attributeValue = xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "defaultValue");
                    if (attributeValue == null) {
                        attributeValue = xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res-auto", "defaultValue");
                    }
                    if (attributeValue != null) {
                        String lowered = attributeValue.toLowerCase(Locale.ROOT);
                        if (lowered.equals("true")) {
                            defaultChecked = true;
                        } else if (lowered.equals("false")) {
                            defaultChecked = false;
                        }
                    }
                }
                return new SwitchPreferenceState(i, str, str2 == null ? str : str2, defaultChecked);
            }
            case "ListPreference":
            case "DropDownPreference": {
                ListPreferenceState listPreferenceState = null;
                // entries and entryValues must both be resource references, each looked up in the
                // android namespace first and then res-auto. If either is missing, the item stays
                // navigation-only.
                int entriesAttr = xmlResourceParser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
                Integer entriesRes;
                if (entriesAttr != 0) {
                    entriesRes = entriesAttr;
                } else {
                    int entriesAttrAuto = xmlResourceParser.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "entries", 0);
                    entriesRes = entriesAttrAuto == 0 ? null : Integer.valueOf(entriesAttrAuto);
                }
                if (entriesRes != null) {
                    int entriesId = entriesRes;
                    int valuesAttr = xmlResourceParser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entryValues", 0);
                    Integer valuesRes;
                    if (valuesAttr != 0) {
                        valuesRes = valuesAttr;
                    } else {
                        int valuesAttrAuto = xmlResourceParser.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "entryValues", 0);
                        valuesRes = valuesAttrAuto == 0 ? null : Integer.valueOf(valuesAttrAuto);
                    }
                    if (valuesRes != null) {
                        int valuesId = valuesRes;
                        Object result;
                        try {
                            String[] entries = context.getResources().getStringArray(entriesId);
                            String[] entryValues = context.getResources().getStringArray(valuesId);
                            // Both arrays must be non-empty and of equal length; a failed lookup
                            // counts as a mismatch instead of propagating.
                            result = entries.length != 0 && entries.length == entryValues.length;
                        } catch (Throwable e) {
                            result = new Result.Failure(e);
                        }
                        if ((Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result)) {
                            String defaultText = getStringAttribute(context, xmlResourceParser, "defaultValue");
                            listPreferenceState = new ListPreferenceState(str, entriesId, valuesId, defaultText, i, str2 == null ? str : str2);
                        }
                    }
                }
                if (listPreferenceState != null) {
                    return listPreferenceState;
                }
                return navDestinationId;
            }
            default:
                return navDestinationId;
        }
    }

    /**
     * Parses the android-namespace value as a base-10 int and falls back to the res-auto value
     * when the first is missing or does not parse. For android:max="abc" with app:max="50" the
     * result is 50; a non-numeric res-auto value gives null.
     */
    public static Integer getIntAttribute(XmlResourceParser xmlResourceParser, String str) {
        String attributeValue = xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", str);
        if (attributeValue != null) {
            Integer parsed = NumberParsingKt.parseIntOrNull(10, attributeValue);
            if (parsed != null) {
                return parsed;
            }
        }
        String attributeValue2 = xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res-auto", str);
        if (attributeValue2 != null) {
            return NumberParsingKt.parseIntOrNull(10, attributeValue2);
        }
        return null;
    }

    /**
     * Walks the parser event by event: 1 ends the document, 2 starts a tag and 3 ends one. A deque
     * acts as a stack of enclosing category titles, pushed on a category start and popped on its
     * end, so each entry sees its full category path. Each keyed, non-container preference outside
     * the excluded key patterns becomes one search entry. The parser is closed on both the normal
     * and the failing path, and any throwable is rethrown unchecked.
     */
    public static java.util.List parseXmlPreferences(Context context, PreferenceXmlSource preferenceXmlSource) {
        try {
            int destinationId = preferenceXmlSource.destinationId;
            XmlResourceParser xml = context.getResources().getXml(preferenceXmlSource.xmlRes);
            java.util.List frozenItems;
            try {
                java.util.List candidateList3 = HiltUtils.createCandidateList();
                ArrayDeque taskDeque = new ArrayDeque();
                while (xml.getEventType() != 1) {
                    if (xml.getEventType() == 2) {
                        if (isPreferenceCategory(xml)) {
                            // The title is pushed even when blank so the matching pop on the end
                            // tag stays balanced; blanks are filtered only when the section path
                            // is built.
                            taskDeque.addLast(getStringAttribute(context, xml, "title"));
                        }
                        String attributeValue = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "key");
                        if (attributeValue != null && !StringUtils.isBlank(attributeValue)) {
                            boolean indexable = !(Intrinsics.areEqual(attributeValue, "setting_route_zenz_preferences") || Intrinsics.areEqual(attributeValue, "setting_route_gemma_preferences"));
                            // Route links, enable and unavailable placeholders, the preview item
                            // and container tags are not indexed; only their children are.
                            if (indexable && !attributeValue.equals("candidate_display_preview") && !SpaceStrings.startsWith(attributeValue, "setting_route_canonical_", false) && !SpaceStrings.startsWith(attributeValue, "settings_theme_enable_", false) && !SpaceStrings.startsWith(attributeValue, "settings_theme_unavailable_", false) && !SpaceStrings.startsWith(attributeValue, "settings_engine_enable_", false) && !isGroupOrScreenTag(xml)) {
                                String stringAttribute = getStringAttribute(context, xml, "title");
                                // An entry without a title falls back to its key so it still has
                                // something to show and match.
                                if (StringUtils.isBlank(stringAttribute)) {
                                    stringAttribute = attributeValue;
                                }
                                String summaryText = getSummaryText(context, xml);
                                // For these four sources, entries always target the source's own
                                // destination and become plain navigation; other sources may be
                                // redirected per key by PreferenceKeys.destinationIdFor.
                                boolean z = ArrayFactory.toSetOf(Integer.valueOf(R.xml.pref_common_legacy), Integer.valueOf(R.xml.pref_theme), Integer.valueOf(R.xml.pref_conversion_engine), Integer.valueOf(R.xml.pref_candidate_display)).contains(Integer.valueOf(preferenceXmlSource.xmlRes));
                                int targetId;
                                if (!z) {
                                    Integer mappedId = PreferenceKeys.destinationIdFor(attributeValue);
                                    targetId = mappedId != null ? mappedId : destinationId;
                                } else {
                                    targetId = destinationId;
                                }
                                // The key is passed on as the highlight key only when the entry
                                // stays on its source destination and that destination is in
                                // fragmentIds; redirected entries get null.
                                String str = (targetId == destinationId && fragmentIds.contains(Integer.valueOf(destinationId))) ? attributeValue : null;
                                SettingsCategory settingsCategory = preferenceXmlSource.category;
                                // Category titles from the current stack are added to the search
                                // terms, so searching a category name finds every preference under
                                // it.
                                ArrayList searchTerms = CollectionUtils.plusItem(buildSearchTerms(attributeValue, stringAttribute, summaryText), taskDeque);
                                int attributeResourceValue = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "icon", 0);
                                Integer iconRes = attributeResourceValue;
                                if (attributeResourceValue == 0) {
                                    iconRes = null;
                                }
                                // An explicit android icon wins; otherwise the source category's
                                // default icon is used.
                                int iconId = iconRes != null ? iconRes.intValue() : PreferenceKeys.defaultIconFor(preferenceXmlSource.category);
                                CommonUtils preferenceItem = z ? new NavDestinationId(targetId, str) : createPreferenceItem(context, xml, attributeValue, targetId, str);
                                ArrayList arrayList = new ArrayList();
                                for (Object obj : taskDeque) {
                                    if (!StringUtils.isBlank((String) obj)) {
                                        arrayList.add(obj);
                                    }
                                }
                                String sectionPath = CollectionUtils.joinWith$default(arrayList, "", null, null, null, 62);
                                candidateList3.add(PreferenceKeys.createEntry(attributeValue, stringAttribute, summaryText, settingsCategory, searchTerms, targetId, iconId, str, preferenceItem, null, StringUtils.isBlank(sectionPath) ? null : sectionPath, 1536));
                            }
                        }
                    }
                    // Pops only for category end tags and never on an empty stack, keeping
                    // unbalanced XML from throwing here.
                    if (xml.getEventType() == 3 && isPreferenceCategory(xml) && !taskDeque.isEmpty()) {
                        taskDeque.removeLast();
                    }
                    xml.next();
                }
                frozenItems = HiltUtils.freezeList(candidateList3);
            } catch (Throwable th) {
                // Rethrows the original failure after closing the parser with it, so a second
                // error during close does not hide the first.
                try {
                    throw th;
                } finally {
                    AutoCloseableKt.closeFinally(xml, th);
                }
            }
            AutoCloseableKt.closeFinally(xml, null);
            return frozenItems;
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves this method unchanged and unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Prefers the summary attribute and returns a non-blank one as is. An empty summary is
     * returned straight away. Otherwise the non-blank summaryOn and summaryOff texts are joined,
     * so "On" and "Off" give "On / Off".
     */
    public static String getSummaryText(Context context, XmlResourceParser xmlResourceParser) {
        String stringAttribute = getStringAttribute(context, xmlResourceParser, "summary");
        if (Intrinsics.areEqual(stringAttribute, "")) {
            return "";
        }
        if (!StringUtils.isBlank(stringAttribute)) {
            return stringAttribute;
        }
        Iterable summaries = ArrayUtils.asList(getStringAttribute(context, xmlResourceParser, "summaryOn"), getStringAttribute(context, xmlResourceParser, "summaryOff"));
        ArrayList arrayList = new ArrayList();
        for (Object obj : summaries) {
            if (!StringUtils.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        return CollectionUtils.joinWith$default(arrayList, " / ", null, null, null, 62);
    }

    /**
     * The android namespace is tried first; a blank result there falls back to res-auto. The
     * result is never null.
     */
    public static String getStringAttribute(Context context, XmlResourceParser xmlResourceParser, String str) {
        String stringAttributeFrom = getStringAttributeFrom(context, xmlResourceParser, "http://schemas.android.com/apk/res/android", str);
        return StringUtils.isBlank(stringAttributeFrom) ? getStringAttributeFrom(context, xmlResourceParser, "http://schemas.android.com/apk/res-auto", str) : stringAttributeFrom;
    }

    /**
     * A resource reference is resolved through the Context, so the text follows the current
     * locale; a failed lookup yields empty text. A literal value is returned raw, and a missing
     * one as empty text.
     */
    public static String getStringAttributeFrom(Context context, XmlResourceParser xmlResourceParser, String str, String str2) {
        int attributeResourceValue = xmlResourceParser.getAttributeResourceValue(str, str2, 0);
        if (attributeResourceValue != 0) {
            Object resolved;
            try {
                resolved = context.getString(attributeResourceValue);
            } catch (Throwable e) {
                resolved = new Result.Failure(e);
            }
            return (String) (resolved instanceof Result.Failure ? "" : resolved);
        }
        String attributeValue = xmlResourceParser.getAttributeValue(str, str2);
        return attributeValue == null ? "" : attributeValue;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable is rethrown without
        // wrapping. The RuntimeException return type only lets callers write throw in front; the
        // method never returns.
        throw (T) thrown;
    }
}
