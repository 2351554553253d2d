/*
 * Holds helpers that other settings tests call, plus four tests run through MainActivity.
 * openScreen opens a navigation destination, and shown finds the fragment its NavHostFragment
 * displays. Because screens load on background dispatchers, nearly every step is followed by
 * settle, which alternates main-looper idling with sleeps, or by its conditional form, which
 * repeats that until a check holds. The tests cover the rule that the hardware keyboard toolbar
 * keeps one key shown, removal and drag reordering in the frequent settings editor, and deleting
 * one learnt word by long press.
 */
package com.emysti.edou;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import android.view.ViewGroup;
import android.widget.TextView;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.LearnRepository;
import unnamed.PreferenceStore;
import static org.junit.Assert.assertEquals;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the settings screens, run through the screens as MainActivity opens them: the hardware
 * keyboard toolbar, the frequent settings editor, the learn dictionary's row delete. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    static Fragment openScreen(String destination) throws Exception {
        return shown((FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), destination));
    }

    /** Opens the text macro list once the load that its view started has ended (only its search collector runs on), so that load can't land after a test's own reload. */
    static com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment openMacroList() throws Exception {
        com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment list = (com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment) openScreen("textMacroFragment");
        // The Job of the view lifecycle's scope is the parent of every coroutine the screen
        // launched there, so its children are the screen's running work.
        kotlinx.coroutines.Job scope = kotlinx.coroutines.JobKt.getJob(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(list.getViewLifecycleOwner()).getCoroutineContext());
        settle(() -> kotlin.sequences.SequencesKt.count(scope.getChildren()) == 1);
        return list;
    }

    /** The screen that the activity's navigation host shows. */
    static Fragment shown(FragmentActivity activity) {
        // Only the NavHostFragment among the activity's top-level fragments holds the destination
        // screens.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) {
                java.util.List<Fragment> shown = host.getChildFragmentManager().getFragments();
                // The last fragment in the host's child manager is taken as the one shown.
                return shown.get(shown.size() - 1);
            }
        }
        // Throwing AssertionError makes a calling test fail with this message instead of a null
        // pointer.
        throw new AssertionError("no navigation host");
    }

    @Test
    public void hardwareKeyboardToolbarKeepsOneKeyShown() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) openScreen("hardwareKeyboardPreferenceFragment");
        // the screen loads its preferences off the main thread
        for (int i = 0; i < 100 && screen.findPreference("physical_toolbar_show_mode") == null; i++) {
            Thread.sleep(50);
            StartApp.idle();
        }
        SwitchPreferenceCompat mode = screen.findPreference("physical_toolbar_show_mode");
        SwitchPreferenceCompat keyboard = screen.findPreference("physical_toolbar_show_keyboard");
        SwitchPreferenceCompat voice = screen.findPreference("physical_toolbar_show_voice");
        // In the starting state, mode and keyboard are shown and voice is hidden.
        assertTrue(mode.isChecked() && keyboard.isChecked() && !voice.isChecked());

        // callChangeListener only asks the listener for its verdict and changes nothing, so the
        // switch is then set off by hand.
        assertTrue("another key stays shown", mode.callChangeListener(false));
        mode.setChecked(false);
        // With mode off, keyboard is the only shown key left, so the listener must reject hiding
        // it.
        assertFalse("the last shown key can't be hidden", keyboard.callChangeListener(false));
        // Turning a key back on is accepted.
        assertTrue(mode.callChangeListener(true));
    }

    static void settle() throws Exception {
        // the screens load on background dispatchers
        for (int i = 0; i < 30; i++) {
            StartApp.idle();
            Thread.sleep(50);
        }
    }

    /** Settles until the condition holds (background writes take longer on a loaded machine), at most ~60 s. */
    static void settle(java.util.function.BooleanSupplier done) throws Exception {
        // The condition is checked before each round, so the loop returns at once if it already
        // holds. It stops after 40 rounds even if the condition still fails.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) settle();
    }

    @Test
    public void removingAFrequentSettingSavesTheList() throws Exception {
        FrequentSettingsEditFragment editor = (FrequentSettingsEditFragment) openScreen("frequentSettingsEditFragment");
        settle();
        // The count after loading is the baseline for the removal.
        int loaded = editor.frequentKeys.size();
        assertTrue("the editor loads the stored or default list", loaded > 1);
        Object first = editor.frequentKeys.get(0);
        RecyclerView list = editor._binding.f;
        // The RecyclerView creates its row views only on layout, so it is measured and laid out at
        // 1000 by 2000 px before getChildAt(0) is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.setting_frequent_action_icon).performClick();
        settle();
        assertEquals(loaded - 1, editor.frequentKeys.size());
        // The test checks the stored ids in PreferenceStore, not just the editor's in-memory list.
        assertFalse(PreferenceStore.INSTANCE.getFrequentSettingIds().contains(first));
    }

    @Test
    public void aFrequentSettingDraggedToANewPlaceIsSavedWhenDropped() throws Exception {
        FrequentSettingsEditFragment editor = (FrequentSettingsEditFragment) openScreen("frequentSettingsEditFragment");
        settle();
        RecyclerView list = editor._binding.f;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // The order is copied before the drag, so the expected order can be built from it.
        java.util.List<Object> order = new java.util.ArrayList<>(editor.frequentKeys);
        java.util.List<String> stored = PreferenceStore.INSTANCE.getFrequentSettingIds();
        // as the drag helper calls its callback (KeyboardListTest): the first row moved onto the second, then the drop
        androidx.recyclerview.widget.ItemTouchHelper.Callback drag = org.robolectric.util.ReflectionHelpers.getField(editor.touchHelper, "mCallback");
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)));
        settle();
        // Moving index 0 to 1 swaps the first two, for example [a, b, c] becomes [b, a, c].
        order.add(1, order.remove(0));
        assertEquals(order, editor.frequentKeys);
        assertEquals("nothing is saved before the drop", stored, PreferenceStore.INSTANCE.getFrequentSettingIds());
        // clearView is where ItemTouchHelper ends a drag, and only after it is the new order
        // stored.
        drag.clearView(list, first);
        settle();
        assertEquals(order, PreferenceStore.INSTANCE.getFrequentSettingIds());
    }

    static RecyclerView listIn(View view) {
        // The search is depth-first and returns the first RecyclerView met, or null if the tree
        // has none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void longPressingALearntRowForgetsThatWordOnly() throws Exception {
        // The screen is opened once only to reach its learnRepository.
        LearnRepository learnt = ((DictionaryLearnFragment) openScreen("dictionaryLearnFragment")).learnRepository;
        // two words learnt for one reading; Room refuses the main thread
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> learnt.insertAll(java.util.Arrays.asList(
                new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null),
                new LearnEntity("あ", "阿", 0, null, null, 1, 0L, false, null)), (kotlin.coroutines.Continuation) continuation));

        // The screen is reopened so that its list loads with both inserted rows.
        DictionaryLearnFragment screen = (DictionaryLearnFragment) openScreen("dictionaryLearnFragment");
        settle();
        RecyclerView list = listIn(screen.getView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        // The row is found by its text, reading then word.
        View row = StartApp.find(list, "あ → 亜");
        row.performLongClick();
        settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals("that row alone goes, and the list is read again", 1, list.getChildCount());
        assertEquals("あ → 阿", ((TextView) list.getChildAt(0)).getText().toString());
        // loadPairs reads the repository again, showing that only the long-pressed word was
        // deleted from storage.
        assertEquals("[(あ, 阿)]", BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> learnt.loadPairs((kotlin.coroutines.Continuation) continuation)).toString());
    }
}
