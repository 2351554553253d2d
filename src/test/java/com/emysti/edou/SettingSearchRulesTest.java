/*
 * Robolectric tests that drive the setting search screen and the frequent settings add sheet
 * through their real views. openSearch builds the main activity, navigates its nav host to the
 * search destination with optional arguments and waits for the fragment's results to be ready.
 * search then types a query and polls until the adapter submits a new list, and shownRow lays out
 * the results list to hand back a bound row. The tests use these to check matching, ranking, empty
 * and count states, the scope argument, the opened screen's scroll and tint, and the sheet's
 * listing, filtering and single add.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AddFrequentSettingsBottomSheet;
import unnamed.PreferenceKeys;
import unnamed.PreferenceStore;
import unnamed.SearchEntry;

/** Rules of the setting search and the frequent settings: how a query matches, the result states,
 * the search scope argument, the opened screen finding its target, and the add sheet. */
@RunWith(RobolectricTestRunner.class)
public class SettingSearchRulesTest {

    /** MainActivity's navigation opens the search with these arguments (null: as the home's Search button does). */
    static SettingSearchFragment openSearch(Bundle args) throws Exception {
        // The activity class is loaded from its name and checked by asSubclass, and setup takes it
        // through create, start and resume; the FragmentActivity cast gives access to the support
        // fragment manager that holds the nav host.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(Class.forName(StartApp.MAIN).asSubclass(Activity.class),
                new Intent().setClassName(RuntimeEnvironment.getApplication(), StartApp.MAIN)).setup().get();
        // Idling first lets the nav host fragment attach, so the loop below finds it among the
        // fragments.
        StartApp.idle();
        // Each NavHostFragment among the top-level fragments is sent to the search destination,
        // and args may be null.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) ((NavHostFragment) host).getNavController().navigate(R.id.settingSearchFragment, args);
        }
        StartApp.idle();
        SettingSearchFragment search = (SettingSearchFragment) SettingsRulesTest.shown(activity);
        // Returns only once searchResults is set, so a query typed at once reaches a screen that
        // has finished its own setup.
        SettingsRulesTest.settle(() -> search.searchResults != null);
        return search;
    }

    /**
     * Keeps the adapter's current list by reference; the wait below ends as soon as a different
     * list object has been submitted, even if its contents are equal.
     */
    static List<String> search(SettingSearchFragment search, String query) throws Exception {
        List<SearchEntry> before = search.searchAdapter.getCurrentList();
        search.searchInput.setText(query);
        // the results are submitted once the search has run
        for (int i = 0; i < 1500 && search.searchAdapter.getCurrentList() == before; i++) {
            // Idling runs posted main-thread work, and the short sleep gives background search
            // work time to finish; 1500 rounds of 10 ms cap the wait at about 15 s, after which
            // the old list is read.
            StartApp.idle();
            Thread.sleep(10);
        }
        // The keys keep the adapter's order, so tests can assert on ranking as well as on
        // membership.
        List<String> keys = new ArrayList<>();
        for (SearchEntry entry : search.searchAdapter.getCurrentList()) keys.add(entry.key);
        return keys;
    }

    /** The row that the results list shows for the entry at position. */
    static ViewGroup shownRow(SettingSearchFragment search, int position) {
        // Laying the list out first makes its view holders exist; the position must fall among the
        // laid-out rows, or findViewHolderForAdapterPosition returns null and itemView throws.
        RecyclerView list = (RecyclerView) search.binding.resultsList;
        SettingsJobsTest.layOut(list);
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void queryMatchesTitleSummaryAndKeywordsWhateverItsCaseOrWidth() throws Exception {
        SettingSearchFragment search = openSearch(null);
        // case and partial: an upper-case start of the title
        assertEquals(List.of("theme_custom_border_color"), search(search, "BORDER"));
        // full-width letters and the ideographic space read as their plain forms: the exact title
        assertEquals("theme_custom_border_color", search(search, "ＢＯＲＤＥＲ　ＣＯＬＯＲ").get(0));
        // an exact title ranks above the titles that merely start with it
        List<String> height = search(search, "candidate bar height");
        // The exact title wins first place, while a longer title that starts with the query still
        // appears lower down.
        assertEquals("candidate_view_height_setting_fragment_preference", height.get(0));
        assertTrue(height.contains("candidate_view_height_landscape_setting_fragment_preference"));
        // the summary matches, and the row shows it under the title
        assertEquals(List.of("floating_cursor_enabled"), search(search, "cursor on a floating"));
        // In a result row, child 0 holds the title and child 1 holds the summary.
        ViewGroup row = shownRow(search, 0);
        assertEquals("Floating cursor", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
        assertEquals("Move the cursor on a floating trackpad", ((TextView) row.getChildAt(1)).getText().toString());
        // the Japanese keyword of an English-titled setting, whole or in part
        assertEquals(List.of("undo_enable_preference"), search(search, "元に戻す機能"));
        assertEquals(List.of("undo_enable_preference"), search(search, "元に戻す"));
        assertEquals("Undo", ((TextView) shownRow(search, 0).getChildAt(0)).getText().toString());
        // half-width katakana finds the keyword written in full-width katakana
        List<String> cursor = search(search, "カーソル");
        assertTrue(cursor.contains("floating_cursor_enabled"));
        // The half-width query must give the same keys in the same order as the full-width one.
        assertEquals(cursor, search(search, "ｶｰｿﾙ"));
    }

    @Test
    public void resultStatesFollowTheQuery() throws Exception {
        SettingSearchFragment search = openSearch(null);
        TextView empty = (TextView) search.binding.emptyText;
        TextView count = (TextView) search.binding.resultCountText;
        RecyclerView list = (RecyclerView) search.binding.resultsList;
        // The empty text shows the start message before anything has been typed.
        assertEquals("before a query: the start message", search.getString(R.string.setting_search_initial_empty), empty.getText().toString());

        // A query that matches nothing hides the list.
        search(search, "qqzzxx");
        assertEquals(View.GONE, list.getVisibility());
        // a hit after no hit shows the list again, with its count
        search(search, "undo");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        // Exactly one entry matches "undo", so the count text is the count string formatted with
        // 1.
        assertEquals(search.getString(R.string.setting_search_result_count, 1), count.getText().toString());
        // a blank query is no search: the start message, no count, no list
        search(search, "   ");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(search.getString(R.string.setting_search_initial_empty), empty.getText().toString());
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void scopeArgumentPicksTheLegacyTabsIndex() throws Exception {
        Bundle legacy = new Bundle();
        // The value has to be exactly "LEGACY_TABS" for the legacy index to be used.
        legacy.putString("setting_search_scope", "LEGACY_TABS");
        SettingSearchFragment tabs = openSearch(legacy);
        List<String> found = search(tabs, "theme");
        assertEquals("the legacy index lists the theme tab itself", "legacy_keyboard_theme", found.get(0));
        assertFalse(found.contains("setting_tab_theme"));
        // The top legacy hit's subtitle is the location string filled in with the theme tab's
        // name.
        assertEquals(tabs.getString(R.string.setting_search_legacy_location, tabs.getString(R.string.setting_tab_theme)),
                tabs.searchAdapter.getCurrentList().get(0).subtitle);

        // the scope must name a home layout exactly; anything else searches the new home's index
        for (String scope : new String[]{"legacy_tabs", "bogus"}) {
            Bundle other = new Bundle();
            other.putString("setting_search_scope", scope);
            // Each scope gets a fresh activity and search screen, so no index carries over from
            // the previous pass.
            found = search(openSearch(other), "theme");
            assertEquals(scope, "setting_tab_theme", found.get(0));
            assertFalse(scope, found.contains("legacy_keyboard_theme"));
        }
    }

    @Test
    public void aHitOpensItsScreenScrolledToTheSettingAndMarksIt() throws Exception {
        SettingSearchFragment search = openSearch(null);
        FragmentActivity activity = search.requireActivity();
        search(search, "External dictionary files");
        // The click goes to the row view that holds the label found in the first result, which is
        // the view a user would tap.
        SettingsJobsTest.rowOf(StartApp.findKeyLabelled(shownRow(search, 0), "External dictionary files")).performClick();
        SettingsRulesTest.settle();
        Fragment screen = SettingsRulesTest.shown(activity);
        assertTrue("the hit opens the dictionary screen: " + screen, screen instanceof PreferenceFragmentCompat
                && ((PreferenceFragmentCompat) screen).findPreference("external_dictionary_settings_preference") != null);
        RecyclerView list = ((PreferenceFragmentCompat) screen).getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition("external_dictionary_settings_preference");
        // The position is more than the number of rows laid out at the top, and the holder found
        // below proves the list was scrolled to reach it.
        assertTrue("the setting lies below the first screenful", position > list.getChildCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("the list is scrolled to the setting", row);
        // The tint lives in the row's overlay; ReflectionHelpers reads the overlay's private view
        // group and its drawable list, and exactly one drawable there is the mark.
        Object overlay = ReflectionHelpers.getField(row.itemView.getOverlay(), "mOverlayViewGroup");
        assertEquals("its row is tinted", 1, ((List<?>) ReflectionHelpers.getField(overlay, "mDrawables")).size());
    }

    @Test
    public void addSheetListsTheUnchosenSettingsByCategoryAndAddsATappedOneOnce() throws Exception {
        FrequentSettingsEditFragment editor = (FrequentSettingsEditFragment) SettingsRulesTest.openScreen("frequentSettingsEditFragment");
        SettingsRulesTest.settle();
        // A copy of the chosen keys taken before the sheet opens, so later adds do not change this
        // snapshot.
        List<Object> chosen = new ArrayList<>(editor.frequentKeys);
        editor._binding.b.performClick();
        SettingsRulesTest.settle();
        // The sheet is looked up by its tag in the editor's parent fragment manager; if it was not
        // shown, the lookup gives null and the next line throws.
        AddFrequentSettingsBottomSheet sheet = (AddFrequentSettingsBottomSheet) editor.getParentFragmentManager().findFragmentByTag("add_frequent_setting");
        List<SearchEntry> listed = new ArrayList<>(sheet.listAdapter.getCurrentList());
        // the ink densities show only under their touch effect (none is chosen)
        long inkDensities = editor.candidates.stream().filter(e -> ((SearchEntry) e).key.endsWith("_ink_density_preference")).count();
        // Expected size is candidates minus chosen minus ink densities; for example 40 candidates,
        // 6 chosen and 2 ink densities give 32 rows. This holds only while every chosen key is a
        // candidate and no ink density is chosen.
        assertEquals("every setting not chosen yet", editor.candidates.size() - chosen.size() - inkDensities, listed.size());
        // ordered by category name, then title
        for (int i = 1; i < listed.size(); i++) {
            SearchEntry before = listed.get(i - 1), after = listed.get(i);
            String c1 = PreferenceKeys.labelFor(sheet.requireContext(), before.labelResId), c2 = PreferenceKeys.labelFor(sheet.requireContext(), after.labelResId);
            // Category labels are compared first, and titles only break ties; it also checks that
            // each entry after the first is not already chosen.
            assertTrue(before.key + " before " + after.key, c1.compareTo(c2) < 0 || c1.equals(c2) && before.title.compareTo(after.title) <= 0);
            assertFalse(chosen.contains(after.key));
        }
        // a category chip keeps that category's settings
        ChipGroup chips = (ChipGroup) sheet.binding.chipGroup;
        // The chip is found by its visible label rather than by its position in the group.
        Chip input = (Chip) StartApp.findKeyLabelled(chips, "Input method");
        input.performClick();
        SettingsRulesTest.settle();
        assertFalse(sheet.listAdapter.getCurrentList().isEmpty());
        // Every entry left after the chip tap must belong to the INPUT_METHOD category.
        for (Object entry : sheet.listAdapter.getCurrentList()) assertEquals(unnamed.SettingsCategory.INPUT_METHOD, ((SearchEntry) entry).category);
        ((Chip) chips.getChildAt(0)).performClick();

        // a tap (twice, before the list follows) adds the setting once, at the end, and it leaves the sheet
        ((TextView) sheet.binding.searchInput).setText("undo");
        SettingsRulesTest.settle();
        RecyclerView list = (RecyclerView) sheet.binding.recyclerView;
        SettingsJobsTest.layOut(list);
        // With the query "undo", the first laid-out child is the undo setting's row.
        View row = list.getChildAt(0);
        row.performClick();
        // The second click lands before the list refreshes, so adding the same key twice must
        // still store it only once.
        row.performClick();
        SettingsRulesTest.settle();
        List<Object> expected = new ArrayList<>(chosen);
        expected.add("undo_enable_preference");
        // The new key is appended after the earlier choices, both in the editor's list and in the
        // stored frequent setting ids.
        assertEquals(expected, new ArrayList<Object>(editor.frequentKeys));
        assertEquals(expected, new ArrayList<Object>(PreferenceStore.INSTANCE.getFrequentSettingIds()));
        // The added setting leaves the sheet, and nothing else matches "undo", so the list is
        // empty.
        assertEquals(0, sheet.listAdapter.getItemCount());
        ((TextView) sheet.binding.searchInput).setText("");
        SettingsRulesTest.settle();
        // Clearing the query brings back the first listing less the one setting that was added.
        assertEquals(listed.size() - 1, sheet.listAdapter.getItemCount());
    }
}
