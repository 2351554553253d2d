/*
 * Runs settings jobs on the Morse map, keyboard geometry, unit target, shortcut toolbar, Morse
 * preference and learned-word screens as a user would, then checks the result through a reopened
 * screen or the stored settings. all gathers views of a type depth-first, pick taps an item in the
 * latest dialog's list, names lists map names, and row climbs from a label to its row in a
 * RecyclerView. morseSettings reads the Morse settings afresh from storage through a new
 * SettingsRepository each call, so a change made by a screen is seen at once.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.LearnRepository;
import unnamed.MorseMap;
import unnamed.MorseSettings;
import unnamed.SettingsRepository;
import org.robolectric.RuntimeEnvironment;
import unnamed.PreferenceStore;
import unnamed.UnitAlias;
import unnamed.UnitCategory;

/** Settings jobs of the Morse map, keyboard geometry, unit target and shortcut toolbar screens, run as a user does them. */
@RunWith(RobolectricTestRunner.class)
public class MorseAndListSettingsTest {

    /**
     * Pre-order: the view is added before its children, and out is returned so a call can be
     * followed directly by get(0).
     */
    static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    /** Picks item position in the list of the dialog shown last. */
    static void pick(int position) throws Exception {
        // Clicks the item as the list itself would, with its child view, position and id, then
        // settles so the click's work is done before the caller asserts.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        SettingsRulesTest.settle();
    }

    /**
     * Keeps the maps' order, so indexOf on the result gives the matching map's position in the
     * list.
     */
    static List<String> names(List<MorseMap> maps) {
        List<String> names = new ArrayList<>();
        for (MorseMap map : maps) names.add(map.name);
        return names;
    }

    @Test
    public void aNewMorseMapIsSavedAndListed() throws Exception {
        MorseMapListFragment list = (MorseMapListFragment) SettingsRulesTest.openScreen("morseMapListFragment");
        // Taken before anything is added, so the final count can show exactly one new map.
        int before = list.maps.size();   // the built-in maps
        StartApp.find(list.requireView(), "New map").performClick();
        // Item 0 of the new-map dialog starts an empty map, so the saved map holds only the entry
        // added below.
        pick(0);   // an empty map
        FragmentActivity activity = list.requireActivity();
        MorseMapEditorFragment editor = (MorseMapEditorFragment) SettingsRulesTest.shown(activity);
        // The editor's text fields in view order are the map name, the signal and the reading it
        // types.
        List<EditText> fields = all(editor.requireView(), EditText.class, new ArrayList<>());
        fields.get(0).setText("Mine");       // name
        fields.get(1).setText("..-..");      // signal
        fields.get(2).setText("ゐ");          // reading it types
        StartApp.find(editor.requireView(), "Add entry").performClick();
        StartApp.find(editor.requireView(), "Save").performClick();
        SettingsRulesTest.settle();

        // Saving returns to the list, which should already include the new map.
        MorseMapListFragment back = (MorseMapListFragment) SettingsRulesTest.shown(activity);
        assertTrue(names(back.maps).toString(), names(back.maps).contains("Mine"));
        // Reopened so the map is read from storage, not from the editor's in-memory list.
        MorseMapListFragment reopened = (MorseMapListFragment) SettingsRulesTest.openScreen("morseMapListFragment");
        MorseMap mine = reopened.maps.get(names(reopened.maps).indexOf("Mine"));
        assertEquals(1, mine.entries.size());
        // Exactly one more map than before shows the save added a map and did not duplicate one.
        assertEquals(names(reopened.maps).toString(), before + 1, reopened.maps.size());
    }

    @Test
    public void theQwertyGapSliderStoresTheSplit() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("qwertyGapFragment");
        SeekBar split = all(screen.requireView(), SeekBar.class, new ArrayList<>()).get(0);
        // as a drag sets it: from the user
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, split, "setProgressInternal",
                ClassParameter.from(int.class, 20), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        // The reflective call sets progress with fromUser true, as a drag does; settle then lets
        // the listener store the value.
        SettingsRulesTest.settle();

        // Reopened so both the slider position and the split label come from the stored value.
        Fragment reopened = SettingsRulesTest.openScreen("qwertyGapFragment");
        assertEquals(20, all(reopened.requireView(), SeekBar.class, new ArrayList<>()).get(0).getProgress());
        // The label is keyboard_geometry_split formatted with 20, as shown on the reopened screen.
        assertTrue(StartApp.findKeyLabelled(reopened.requireView(), reopened.getString(R.string.keyboard_geometry_split, 20)) != null);
    }

    @Test
    public void anAddedUnitTargetIsStored() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("unitTargetSettingsFragment");
        // The add button appears only once the screen has loaded, so it is waited for.
        SettingsRulesTest.settle(() -> StartApp.find(screen.requireView(), screen.getString(R.string.utility_add_target)) != null);
        StartApp.find(screen.requireView(), screen.getString(R.string.utility_add_target)).performClick();
        ListView offered = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first offered label is kept to check it against the stored unit below.
        String label = offered.getAdapter().getItem(0).toString();
        pick(0);

        // The stored targets for the LENGTH category; the first one offered was added there.
        List stored = (List) PreferenceStore.INSTANCE.getSettings().unitTargets.get(UnitCategory.LENGTH);
        assertEquals(1, stored.size());
        // An offered label starts with the unit name followed by " (", which ties it to the stored
        // alias.
        assertTrue(label, label.startsWith(((UnitAlias) stored.get(0)).unitName + " ("));
        Fragment reopened = SettingsRulesTest.openScreen("unitTargetSettingsFragment");
        // The reopened screen lists the one stored target.
        assertEquals(1, SettingsRulesTest.listIn(reopened.requireView()).getAdapter().getItemCount());
    }

    @Test
    public void aRemovedShortcutStaysRemoved() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("shortcutSettingFragment");
        SettingsRulesTest.settle();
        TextView count = screen.requireView().findViewById(R.id.shortcut_selected_count_text);
        // The count text is a plain number, read so the reopened screen can show one fewer.
        int shown = Integer.parseInt(count.getText().toString());
        RecyclerView list = screen.requireView().findViewById(R.id.shortcut_selected_recycler_view);
        // The first row's title is kept so the reopened list can be checked for its absence.
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.shortcut_toolbar_title)).getText().toString();
        list.getChildAt(0).findViewById(R.id.shortcut_toolbar_remove_button).performClick();
        SettingsRulesTest.settle();

        Fragment reopened = SettingsRulesTest.openScreen("shortcutSettingFragment");
        SettingsRulesTest.settle();
        // The reopened screen reads the count from storage, so one fewer shows the removal was
        // saved.
        assertEquals(String.valueOf(shown - 1), ((TextView) reopened.requireView().findViewById(R.id.shortcut_selected_count_text)).getText().toString());
        RecyclerView again = reopened.requireView().findViewById(R.id.shortcut_selected_recycler_view);
        assertTrue(first + " is gone", StartApp.findKeyLabelled(again, first) == null);
    }

    /** The row of list that shows title. */
    static View row(RecyclerView list, String title) {
        // Climbs from the label through its parents until it reaches the view whose parent is the
        // list, which is the row to click.
        View view = StartApp.findKeyLabelled(list, title);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    static MorseSettings morseSettings() {
        // A new repository each call, so the values read are those stored at that moment.
        return new SettingsRepository(RuntimeEnvironment.getApplication()).readMorseSettings();
    }

    @Test
    public void theMorseSwitchesShowAndStoreWhatTheKeyboardReads() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("morsePreferenceFragment");
        // Preferences are attached after the screen is created, so the switch is waited for before
        // use.
        SettingsRulesTest.settle(() -> screen.findPreference("morse_sound") != null);
        SwitchPreferenceCompat sound = screen.findPreference("morse_sound");
        // The switch must show the same value the keyboard reads from its settings.
        assertEquals("the switch shows the keyboard's default", morseSettings().sound, sound.isChecked());
        // Tapping the row toggles the switch; it ends up off both on screen and in the stored
        // Morse settings.
        row(screen.getListView(), "Play a tone").performClick();
        SettingsRulesTest.settle();
        assertEquals(false, sound.isChecked());
        assertEquals(false, morseSettings().sound);

        // The layout row opens a separate screen instead of changing a stored value.
        row(screen.getListView(), "Morse key layout").performClick();
        SettingsRulesTest.settle();
        assertEquals("MorseLayoutFragment", SettingsRulesTest.shown(screen.requireActivity()).getClass().getSimpleName());
    }

    @Test
    public void aMorseKeyAddedOnTheLayoutScreenReachesTheKeyboardSettings() throws Exception {
        // Side keys are kept in rows, so the total key count is the sum of the row sizes.
        int keys = morseSettings().sideKeys.rows.stream().mapToInt(List::size).sum();
        Fragment screen = SettingsRulesTest.openScreen("morseLayoutFragment");
        StartApp.find(screen.requireView(), screen.getString(R.string.morse_add_key)).performClick();
        // Item 0 of the key dialog is added, so the stored total grows by one.
        pick(0);
        assertEquals(keys + 1, morseSettings().sideKeys.rows.stream().mapToInt(List::size).sum());
    }

    @Test
    public void theLearnedWordsSearchNarrowsTheList() throws Exception {
        // The repository is taken from a first opening of the screen so that words can be inserted
        // before it is opened again.
        LearnRepository learnt = ((DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment")).learnRepository;
        // Room refuses the main thread
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> learnt.insertAll(java.util.Arrays.asList(
                new LearnEntity("あい", "愛", 0, null, null, 1, 0L, false, null),
                new LearnEntity("かき", "柿", 0, null, null, 1, 0L, false, null)), (kotlin.coroutines.Continuation) continuation));
        // Opened again so the list loads the two words just inserted.
        DictionaryLearnFragment screen = (DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment");
        SettingsRulesTest.settle();
        RecyclerView list = SettingsRulesTest.listIn(screen.getView());
        assertEquals(2, list.getAdapter().getItemCount());
        // Typing the word 柿 narrows the list to the one entry that holds it.
        all(screen.requireView(), EditText.class, new ArrayList<>()).get(0).setText("柿");
        SettingsRulesTest.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Laid out at an exact size so the list has a row view to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // A row shows the reading, an arrow, then the word.
        assertEquals("かき → 柿", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
