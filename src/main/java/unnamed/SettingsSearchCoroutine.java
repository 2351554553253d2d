/*
 * Runs one of three jobs as a single-argument coroutine body, chosen by the kind byte. Kind 0
 * requests an account sign-in code, kind 1 imports a Gemma model file path, and any other kind
 * builds the settings search index. create rebuilds an instance with the same receiver, argument
 * and kind for a new completion. invoke does that and at once calls invokeSuspend with Unit, which
 * switches on kind and returns the branch's result: a message string, a Boolean or a list of
 * search entries. For the index, the HomeTabMode argument picks one of two ways of building the
 * list, and each way removes later entries whose key was already seen.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public final class SettingsSearchCoroutine extends SuspendLambdaBase implements SingleArgFunction {
    /**
     * Picks the branch in create, invoke and invokeSuspend: 0 for the sign-in code, 1 for the
     * model import, and any other value for the search index.
     */
    public final byte kind;
    /**
     * Its runtime type must match kind: an EdouAccountActivity for 0, a GemmaPreferenceFragment
     * for 1 and a Context otherwise. create casts it, so a mismatch throws ClassCastException.
     */
    public final Object receiver;
    /**
     * Holds the email String for kind 0, a file path String for kind 1 and a HomeTabMode for the
     * other kinds.
     */
    public final Object argument;

    public SettingsSearchCoroutine(Object receiver, Object argument, Continuation completion, byte kind) {
        // Arity 1 matches invoke's single Continuation parameter.
        super(1, completion);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Every case passes this instance's kind on unchanged, so a copy always runs the same
        // branch as its source.
        switch (kind) {
            case 0: return new SettingsSearchCoroutine((EdouAccountActivity) receiver, (String) argument, completion, (byte)0);
            case 1: return new SettingsSearchCoroutine((GemmaPreferenceFragment) receiver, (String) argument, completion, (byte)1);
            default: return new SettingsSearchCoroutine((Context) receiver, (HomeTabMode) argument, completion, (byte)2);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation completion = (Continuation) p1;
        switch (kind) {
            // All three cases do the same thing: a fresh copy from create runs the body with Unit
            // as the resumed value.
            case 0: return ((SettingsSearchCoroutine) create(completion)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((SettingsSearchCoroutine) create(completion)).invokeSuspend(Unit.INSTANCE);
            default: return ((SettingsSearchCoroutine) create(completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            switch (kind) {
                case 0: {
                    // Every branch checks the resumed value with throwIfFailed before doing any
                    // work.
                    ViewHelpers.throwIfFailed($result);
                    Context context = (EdouAccountActivity) this.receiver;
                    JSONObject request = new JSONObject().put("email", (String) this.argument);
                    String language = LocaleStrings.resolveLanguage(context);
                    int hashCode = language.hashCode();
                    // Maps the app language to the language code expected by the server.
                    String lang = "zh";
                    // Each hash test is followed by equals on the same string, so a language whose
                    // hash merely collides still falls back to "zh". Examples: "ja" gives "ja",
                    // "en" gives "en", "zh-Hant" gives "zh_tw", and "fr" or "zh" keep the default
                    // "zh".
                    if (hashCode != -372468770) {
                        if (hashCode != 3241) {
                            if (hashCode == 3383 && language.equals("ja")) {
                                lang = "ja";
                            }
                        } else if (language.equals("en")) {
                            lang = "en";
                        }
                    } else if (language.equals("zh-Hant")) {
                        lang = "zh_tw";
                    }
                    JSONObject payload = request.put("lang", lang);
                    payload.getClass();
                    // Posts the payload holding email and lang to the auth_send_code operation. If
                    // this call throws, the exception reaches the caller and no message is
                    // returned.
                    EdouAuthApiKt.requestEdouApi(context, "auth_send_code", payload, null);
                    String string = context.getString(R.string.edou_account_code_sent);
                    string.getClass();
                    return string;
                }
                case 1: {
                    ViewHelpers.throwIfFailed($result);
                    GemmaModelStore gemmaModelStore = ((GemmaPreferenceFragment) this.receiver).getModelStore();
                    File file = new File((String) this.argument);
                    boolean imported;
                    // Accepts only a regular file whose extension equals "litertlm", ignoring
                    // case. "m.LiteRTLM" passes, while a directory or "m.bin" returns false and
                    // leaves the store untouched.
                    if (file.isFile() && FilesKt.getExtension(file).equalsIgnoreCase("litertlm")) {
                        PreferenceStore preferences = gemmaModelStore.preferences;
                        String absolutePath = file.getAbsolutePath();
                        absolutePath.getClass();
                        preferences.getClass();
                        // The absolute path is saved, so a relative argument such as "m.litertlm"
                        // is stored resolved against the process's working directory.
                        PreferenceStore.setGemmaModelPath(absolutePath);
                        // The old model reference is dropped and ImportedState is published only
                        // after the new path is saved. Anything watching stateFlow therefore sees
                        // the new state with the new path already in place.
                        gemmaModelStore.loadedModel = null;
                        gemmaModelStore.stateFlow.setValue(ImportedState.INSTANCE);
                        imported = true;
                    } else {
                        imported = false;
                    }
                    // The Boolean is boxed as the coroutine's result object.
                    return imported;
                }
                default: {
                    SettingsCategory candidateConversion = SettingsCategory.CANDIDATE_CONVERSION;
                    SettingsCategory textMacro = SettingsCategory.TEXT_MACRO;
                    ViewHelpers.throwIfFailed($result);
                    Context context = (Context) this.receiver;
                    HomeTabMode mode = (HomeTabMode) this.argument;
                    mode.getClass();
                    // Ordinal 0 merges the fixed entries with the indexed routes, ordinal 1 builds
                    // the list from the legacy tabs, and any other ordinal goes to
                    // ErrorReporter.fail.
                    int ordinal = mode.ordinal();
                    ArrayList results;
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            ArrayList tabs = LegacySettingTabs.tabs();
                            int tabCount = tabs.size();
                            int themeIndex = 0;
                            Object themeCandidate;
                            // Linear search for the tab whose id is "theme". With no match, or no
                            // tabs at all, the loop breaks with null and no theme entry is made.
                            do {
                                if (themeIndex >= tabCount) {
                                    themeCandidate = null;
                                    break;
                                }
                                themeCandidate = tabs.get(themeIndex);
                                themeIndex++;
                            } while (!((LegacyTab) themeCandidate).id.equals("theme"));
                            LegacyTab themeTab = (LegacyTab) themeCandidate;
                            SearchEntry themeEntry;
                            if (themeTab != null) {
                                // The title comes from invoking the tab's titleProvider with the
                                // context and is reused inside the location string.
                                String themeTitle = (String) themeTab.titleProvider.invoke(context);
                                String themeLocation = context.getString(R.string.setting_search_legacy_location,
                                        new Object[]{themeTitle});
                                themeLocation.getClass();
                                SettingsCategory keyboardDisplay = SettingsCategory.KEYBOARD_DISPLAY;
                                List themeKeywords = ArrayUtils.listOf(new String[]{"theme", "color", "keyboard", "legacy"});
                                int themeDestinationId = themeTab.destinationId;
                                // Uses the fixed key "legacy_keyboard_theme", an empty summary and
                                // the KEYBOARD_DISPLAY category with its default icon. It
                                // navigates to the tab's destination with no preference key.
                                themeEntry = PreferenceKeys.createEntry("legacy_keyboard_theme", themeTitle, "",
                                        keyboardDisplay, themeKeywords, themeDestinationId,
                                        PreferenceKeys.defaultIconFor(keyboardDisplay), null,
                                        new NavDestinationId(themeDestinationId, null),
                                        new LegacySettingTarget(themeTab.id, null, themeDestinationId, "legacy_keyboard_theme", null, 16),
                                        themeLocation, 128);
                            } else {
                                themeEntry = null;
                            }
                            // The same search, repeated for "text_macro". The two scans are
                            // independent, so either entry can be missing without affecting the
                            // other.
                            int macroIndex = 0;
                            Object macroCandidate;
                            do {
                                if (macroIndex >= tabCount) {
                                    macroCandidate = null;
                                    break;
                                }
                                macroCandidate = tabs.get(macroIndex);
                                macroIndex++;
                            } while (!((LegacyTab) macroCandidate).id.equals("text_macro"));
                            LegacyTab macroTab = (LegacyTab) macroCandidate;
                            SearchEntry macroEntry;
                            if (macroTab != null) {
                                String macroTitle = (String) macroTab.titleProvider.invoke(context);
                                String macroLocation = context.getString(R.string.setting_search_legacy_location,
                                        new Object[]{macroTitle});
                                macroLocation.getClass();
                                String macroSummary = context.getString(R.string.setting_category_text_macro_summary);
                                macroSummary.getClass();
                                List macroKeywords = ArrayUtils.listOf(new String[]{"macro", "dynamic", "template", "snippet",
                                        "\u5b9a\u578b\u6587"});
                                int macroDestinationId = macroTab.destinationId;
                                // Unlike the theme entry, this one carries the text macro category
                                // summary and the TEXT_MACRO category.
                                macroEntry = PreferenceKeys.createEntry("legacy_text_macro", macroTitle,
                                        macroSummary, textMacro, macroKeywords, macroDestinationId,
                                        PreferenceKeys.defaultIconFor(textMacro), null,
                                        new NavDestinationId(macroDestinationId, null),
                                        new LegacySettingTarget(macroTab.id, null, macroDestinationId, "legacy_text_macro", null, 16),
                                        macroLocation, 128);
                            } else {
                                macroEntry = null;
                            }
                            ArrayList allTabs = LegacySettingTabs.tabs();
                            ArrayList screens = new ArrayList<>();
                            int allTabCount = allTabs.size();
                            int tabIndex = 0;
                            while (tabIndex < allTabCount) {
                                LegacyTab tab = (LegacyTab) allTabs.get(tabIndex);
                                tabIndex++;
                                Integer tabXmlRes = tab.xmlRes;
                                String tabId = tab.id;
                                LegacyTabScreen screen;
                                // A tab without xmlRes gives a null screen and is skipped, so only
                                // tabs backed by XML are parsed below.
                                if (tabXmlRes != null) {
                                    int xmlResId = tabXmlRes;
                                    String tabTitle = (String) tab.titleProvider.invoke(context);
                                    int tabDestinationId = tab.destinationId;
                                    // Maps each legacy tab to its search category.
                                    SettingsCategory tabCategory;
                                    // Both "zenz" and "gemma" land in AI_CONVERSION, and an
                                    // unlisted id such as "theme" falls through to INPUT_METHOD.
                                    switch (tabId) {
                                        case "text_macro":
                                            tabCategory = textMacro;
                                            break;
                                        case "conversion_engine":
                                            tabCategory = SettingsCategory.CONVERSION_ENGINE;
                                            break;
                                        case "common":
                                            tabCategory = SettingsCategory.ADVANCED;
                                            break;
                                        case "zenz":
                                            tabCategory = SettingsCategory.AI_CONVERSION;
                                            break;
                                        case "gemma":
                                            tabCategory = SettingsCategory.AI_CONVERSION;
                                            break;
                                        case "morse":
                                            tabCategory = SettingsCategory.MORSE;
                                            break;
                                        case "voice_input":
                                            tabCategory = SettingsCategory.VOICE_INPUT;
                                            break;
                                        case "dictionary":
                                            tabCategory = SettingsCategory.DICTIONARY;
                                            break;
                                        default:
                                            tabCategory = SettingsCategory.INPUT_METHOD;
                                            break;
                                    }
                                    screen = new LegacyTabScreen(tabId, tabTitle, xmlResId, tabDestinationId, tabCategory);
                                } else {
                                    screen = null;
                                }
                                if (screen != null) {
                                    screens.add(screen);
                                }
                            }
                            ArrayList legacyEntries = new ArrayList<>();
                            int screenCount = screens.size();
                            int screenIndex = 0;
                            while (screenIndex < screenCount) {
                                LegacyTabScreen legacyScreen = (LegacyTabScreen) screens.get(screenIndex);
                                screenIndex++;
                                Resources resources = context.getResources();
                                int screenXmlRes = legacyScreen.xmlRes;
                                SettingsCategory screenCategory = legacyScreen.category;
                                // A fresh parser is opened for each screen. It is closed after the
                                // walk below, whether the walk finishes or throws.
                                XmlResourceParser xml = resources.getXml(screenXmlRes);
                                xml.getClass();
                                String screenLocation = context.getString(R.string.setting_search_legacy_location,
                                        new Object[]{legacyScreen.title});
                                screenLocation.getClass();
                                List parsed;
                                try {
                                    List builder = HiltUtils.createCandidateList();
                                    // Titles of the preference categories enclosing the current element.
                                    ArrayDeque categoryTitles = new ArrayDeque();
                                    // Handles each parse event once. categoryTitles works as a
                                    // stack that mirrors how preference categories nest at the
                                    // current position.
                                    while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
                                        if (xml.getEventType() == XmlPullParser.START_TAG) {
                                            if (PreferenceSearchIndex.isPreferenceCategory(xml)) {
                                                // The push happens on the category's start tag,
                                                // before the key check. A category's own title is
                                                // therefore already on the stack when its tag is
                                                // examined, and it stays there for every child until
                                                // the matching end tag.
                                                categoryTitles.addLast(PreferenceSearchIndex.getStringAttribute(context, xml, "title"));
                                            }
                                            String key = xml.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                    "key");
                                            // Skips blank or missing keys and the zenz and gemma
                                            // route keys. It also skips every other
                                            // "setting_route_" key except
                                            // "setting_route_utility_candidates", keys with the
                                            // theme and engine toggle prefixes, and anything
                                            // isGroupOrScreenTag rejects.
                                            if (key != null && !StringChecks.isBlank(key)
                                                    && !(Equality.areEqual(key, "setting_route_zenz_preferences")
                                                    || Equality.areEqual(key, "setting_route_gemma_preferences"))
                                                    && (!SpaceStrings.startsWith(key, "setting_route_", false)
                                                    || key.equals("setting_route_utility_candidates"))
                                                    && !SpaceStrings.startsWith(key, "settings_theme_enable_", false)
                                                    && !SpaceStrings.startsWith(key, "settings_theme_unavailable_", false)
                                                    && !SpaceStrings.startsWith(key, "settings_engine_enable_", false)
                                                    && !PreferenceSearchIndex.isGroupOrScreenTag(xml)) {
                                                String title = PreferenceSearchIndex.getStringAttribute(context, xml, "title");
                                                // A preference with a blank or missing title shows
                                                // its key instead; key "auto_caps" with no title is
                                                // listed as "auto_caps".
                                                if (StringChecks.isBlank(title)) {
                                                    title = key;
                                                }
                                                String summary = PreferenceSearchIndex.getSummaryText(context, xml);
                                                String dependency = xml.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                        "dependency");
                                                // A dependency in the android namespace wins, and
                                                // the res-auto one is read only when that is absent.
                                                if (dependency == null) {
                                                    dependency = xml.getAttributeValue("http://schemas.android.com/apk/res-auto",
                                                            "dependency");
                                                }
                                                List dependencies = PreferenceSearchIndex.buildRelatedKeys(key, dependency);
                                                LegacySettingTarget target = new LegacySettingTarget(legacyScreen.tabId, legacyScreen.xmlRes,
                                                        legacyScreen.destinationId, key, dependencies, 32);
                                                // Keywords are the search terms built from key,
                                                // title and summary plus every open category title,
                                                // blank ones included. The breadcrumb below keeps
                                                // only the non-blank titles.
                                                ArrayList keywords = CollectionUtils.plus(
                                                        PreferenceSearchIndex.buildSearchTerms(key, title, summary), categoryTitles);
                                                int entryDestinationId = legacyScreen.destinationId;
                                                int iconRes = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                                                        "icon", 0);
                                                Integer icon = iconRes;
                                                // getAttributeResourceValue returns its default 0
                                                // when there is no icon attribute. That 0 becomes
                                                // null, so the category's default icon is used
                                                // instead.
                                                if (iconRes == 0) {
                                                    icon = null;
                                                }
                                                int resolvedIcon = icon != null ? icon.intValue() : PreferenceKeys.defaultIconFor(screenCategory);
                                                NavDestinationId destination = new NavDestinationId(legacyScreen.destinationId, key);
                                                HomeTabMode legacyTabs = HomeTabMode.LEGACY_TABS;
                                                List breadcrumb = CollectionsKt.listOf(screenLocation);
                                                ArrayList nonBlankTitles = new ArrayList<>();
                                                Iterator iterator = categoryTitles.iterator();
                                                while (iterator.hasNext()) {
                                                    Object categoryTitle = iterator.next();
                                                    if (!StringChecks.isBlank((String) categoryTitle)) {
                                                        nonBlankTitles.add(categoryTitle);
                                                    }
                                                }
                                                // The location string comes first, then the open
                                                // non-blank category titles. With location "L" and
                                                // open categories "A", "" and "B", the joined parts
                                                // are L, A and B, and the blank title is left out.
                                                builder.add(PreferenceKeys.createEntry(key, title, summary, screenCategory,
                                                        keywords, entryDestinationId, resolvedIcon, key, destination, target,
                                                        legacyTabs,
                                                        CollectionUtils.joinToString(CollectionUtils.plus(breadcrumb, nonBlankTitles),
                                                                " \u203a ", null, null, null, 62)));
                                            }
                                        }
                                        // Pops only on a category's end tag and only when the
                                        // stack is non-empty, so an unmatched end tag cannot make
                                        // removeLast throw.
                                        if (xml.getEventType() == XmlPullParser.END_TAG && PreferenceSearchIndex.isPreferenceCategory(xml)
                                                && !categoryTitles.isEmpty()) {
                                            categoryTitles.removeLast();
                                        }
                                        // Advancing after both checks means each event is examined
                                        // once; without this call the loop would spin on the same
                                        // event forever.
                                        xml.next();
                                    }
                                    // The builder is frozen before the parser is closed.
                                    parsed = HiltUtils.freezeList(builder);
                                } catch (Throwable e1) {
                                    // On failure the parser is closed with the original throwable
                                    // passed in, and that throwable is rethrown. A parse error
                                    // therefore still releases the XML resource.
                                    try {
                                        throw e1;
                                    } finally {
                                        AutoCloseableKt.closeFinally(xml, e1);
                                    }
                                }
                                // Reached only after a successful parse, so the close has no
                                // pending error.
                                AutoCloseableKt.closeFinally(xml, null);
                                // Each screen's entries are appended in tab order.
                                CollectionAppender.appendAll(legacyEntries, parsed);
                            }
                            // The candidate display and indicator style files are both parsed
                            // under CANDIDATE_CONVERSION. Each of their entries goes through
                            // copyWithDefaults before merging.
                            List displayEntries = PreferenceSearchIndex.parseXmlPreferences(context,
                                    new PreferenceXmlSource(R.xml.pref_candidate_display,
                                            R.id.candidateDisplayPreferenceFragment, candidateConversion));
                            ArrayList displayCopies = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(displayEntries, 10));
                            ListIterator displayIterator = displayEntries.listIterator(0);
                            while (displayIterator.hasNext()) {
                                displayCopies.add(SearchEntry.copyWithDefaults((SearchEntry) displayIterator.next(), null, null, 0, 767));
                            }
                            List indicatorEntries = PreferenceSearchIndex.parseXmlPreferences(context,
                                    new PreferenceXmlSource(R.xml.pref_candidate_indicator_styles,
                                            R.id.candidateIndicatorPreferenceFragment, candidateConversion));
                            ArrayList indicatorCopies = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indicatorEntries, 10));
                            ListIterator indicatorIterator = indicatorEntries.listIterator(0);
                            while (indicatorIterator.hasNext()) {
                                indicatorCopies.add(SearchEntry.copyWithDefaults((SearchEntry) indicatorIterator.next(), null, null, 0, 767));
                            }
                            // The order decides which duplicate survives: display entries, then
                            // the theme and macro entries (listOfNotNull drops a missing one),
                            // then the legacy XML entries, then the indicator entries.
                            ArrayList combined = CollectionUtils.plus(CollectionUtils.plus(CollectionUtils.plus(displayCopies,
                                    CollectionsKt.listOfNotNull(new SearchEntry[]{themeEntry, macroEntry})), legacyEntries),
                                    indicatorCopies);
                            // Keeps the first entry for each key.
                            HashSet seenKeys = new HashSet<>();
                            results = new ArrayList<>();
                            int combinedCount = combined.size();
                            int combinedIndex = 0;
                            while (combinedIndex < combinedCount) {
                                Object entry = combined.get(combinedIndex);
                                combinedIndex++;
                                // HashSet.add returns false for a key already seen. A legacy entry
                                // sharing a key with a candidate display entry is therefore
                                // dropped, and the display entry keeps its earlier place.
                                if (seenKeys.add(((SearchEntry) entry).key)) {
                                    results.add(entry);
                                }
                            }
                            return results;
                        }
                        ErrorReporter.fail();
                        results = null;
                    } else {
                        // The fixed entries are concatenated in base, quick, extra order.
                        ArrayList fixedEntries = CollectionUtils.plus(CollectionUtils.plus(PreferenceKeys.baseEntries(context),
                                PreferenceKeys.quickEntries(context)), PreferenceKeys.extraEntries(context));
                        List indexedEntries = PreferenceSearchIndex.loadPreferenceRoutes(context);
                        // Indexed entries that point at one of these four fragments are pulled to
                        // the front of the merged list.
                        Set priorityDestinations = SetsKt.setOf(new Integer[]{R.id.legacyCommonPreferenceFragment,
                                R.id.keyboardThemeFragment, R.id.conversionEnginePreferenceFragment,
                                R.id.candidateDisplayPreferenceFragment});
                        ArrayList prioritized = new ArrayList<>();
                        // loadPreferenceRoutes must return an ArrayList, or this cast throws
                        // ClassCastException.
                        ArrayList indexedList = (ArrayList) indexedEntries;
                        int indexedCount = indexedList.size();
                        int indexedIndex = 0;
                        while (indexedIndex < indexedCount) {
                            Object item = indexedList.get(indexedIndex);
                            indexedIndex++;
                            SearchEntry entry = (SearchEntry) item;
                            // An indexed entry for, say, the theme fragment therefore beats a
                            // fixed entry with the same key, while an indexed entry for any other
                            // destination loses to it.
                            if (CollectionUtils.contains(priorityDestinations, PreferenceKeys.destinationIdOf(entry.navigation))) {
                                prioritized.add(item);
                            }
                        }
                        // Prioritized entries appear twice here, once at the front and again
                        // inside indexedEntries. The loop below drops the second copy.
                        ArrayList merged = CollectionUtils.plus(CollectionUtils.plus(prioritized, fixedEntries), indexedEntries);
                        // Keeps the first entry for each key.
                        HashSet seenKeys = new HashSet<>();
                        results = new ArrayList<>();
                        int mergedCount = merged.size();
                        int mergedIndex = 0;
                        while (mergedIndex < mergedCount) {
                            Object entry = merged.get(mergedIndex);
                            mergedIndex++;
                            // The first occurrence wins, so results keep the order of merged.
                            if (seenKeys.add(((SearchEntry) entry).key)) {
                                results.add(entry);
                            }
                        }
                    }
                    return results;
                }
            }
        } catch (Throwable th) {
            // Every failure, checked ones from the XML parser included, leaves unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast performs no check and the original throwable is
        // thrown as is. The RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
