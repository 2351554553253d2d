package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import java.util.ArrayList;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import kotlinx.coroutines.BuildersKt;
import unnamed.KeyboardMode;
import unnamed.LearnRepository;
import unnamed.KeyboardPreferences;

/**
 * Rules of the main settings screens that a user reaches but no other test drives: the keyboard size screen's
 * warnings of what the keyboard can't show (the QWERTY split turning off glide typing and capped at 240 dp of keys,
 * side candidates that can't fit); the size and candidate display screens keeping the type, orientation and edit
 * mode chosen on them when the activity is recreated (as their own forced orientation does on a device); the bottom
 * bar's settings item leading back to the settings home; the learnt words list's fast scroller taking the list to the
 * touched share of it while dragged.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenRulesTest {

    /** The settings activity, settled on the enable-keyboard screen as StartApp.open leaves it, kept recreatable. */
    static ActivityController<MainActivity> start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())).setup();
        NavController nav = nav(controller.get());
        SettingsRulesTest.settle(() -> nav.getCurrentDestination().getId() == R.id.enableKeyboardFragment);
        return controller;
    }

    static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
    }

    static List<String> warnings(Fragment sizeScreen) {
        View body = sizeScreen.requireView().findViewById(R.id.keyboard_layout_more);
        // the warning line sits below the body that holds the size row
        View section = (View) body.getParent().getParent().getParent();
        TextView warning = (TextView) ((android.view.ViewGroup) section).getChildAt(((android.view.ViewGroup) section).getChildCount() - 1);
        String text = warning.getText().toString();
        return text.isEmpty() ? Arrays.asList() : Arrays.asList(text.split("\n"));
    }

    @Test
    public void theSizeScreenWarnsOfTheSplitAndOfSideCandidatesThatCannotFit() throws Exception {
        // Robolectric's screen: 320 dp wide
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        new KeyboardPreferences(prefs).saveSplit(10, false);
        String tenkey = KeyboardPreferences.keyPrefix(KeyboardMode.TENKEY, false);
        prefs.edit().putString(tenkey + "_candidates", "LEFT").putInt(tenkey + "_candidate_width_percent", 30).commit();
        Fragment screen = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        View root = screen.requireView();
        String glide = screen.getString(R.string.keyboard_geometry_glide_disabled), gapLimited = screen.getString(R.string.keyboard_geometry_gap_limited);
        String fallback = screen.getString(R.string.keyboard_geometry_candidate_fallback), widthLimited = screen.getString(R.string.keyboard_geometry_candidate_width_limited);

        // the ten-key at its full width with candidates at its left, 30 % (96 dp) wide: they fit, no warning
        assertEquals(Arrays.asList(), warnings(screen));
        // QWERTY split 10 % (32 dp of 80 possible): glide typing goes off
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_qwerty);
        assertEquals(Arrays.asList(glide), warnings(screen));
        // 40 % (128 dp) is more than the 80 dp that leave 240 dp of keys: the gap is limited too
        new KeyboardPreferences(prefs).saveSplit(40, false);
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_tenkey);
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_qwerty);
        assertEquals(Arrays.asList(glide, gapLimited), warnings(screen));
        // the ten-key's candidates 50 % wide want 160 dp, but 320 - 192 dp leave 128: the width is limited
        prefs.edit().putInt(tenkey + "_candidate_width_percent", 50).commit();
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_tenkey);
        assertEquals(Arrays.asList(widthLimited), warnings(screen));
        // a ten-key 60 % (192 dp) wide is under 256 dp: the side candidates fall back to the top
        KeyboardGeometryTest.enterExactValues(screen, "250", "60");
        assertEquals(Arrays.asList(fallback), warnings(screen));
        // candidates on top need no room beside the keys
        prefs.edit().putString(tenkey + "_candidates", "TOP").commit();
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_sumire);
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_tenkey);
        assertEquals(Arrays.asList(), warnings(screen));
    }

    @Test
    public void theSizeAndCandidateScreensKeepTheirChoicesWhenTheActivityIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = start();
        nav(controller.get()).navigate(R.id.keyboardGeometrySettingsFragment);
        SettingsRulesTest.settle();
        View root = SettingsRulesTest.shown(controller.get()).requireView();
        // the user picks Sumire in landscape and starts editing its size
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_sumire);
        KeyboardPreviewRulesTest.pick(root.findViewById(R.id.keyboard_layout_orientation_selector), R.string.keyboard_geometry_landscape);
        root.findViewById(R.id.keyboard_layout_edit_size).performClick();
        SettingsRulesTest.settle();
        assertFalse("editing hides the bar", controller.get().getSupportActionBar().isShowing());

        controller.recreate();
        SettingsRulesTest.settle();
        Fragment again = SettingsRulesTest.shown(controller.get());
        View shown = again.requireView();
        assertEquals("Sumire stays picked", 3, ((RadioGroup) shown.findViewById(R.id.keyboard_layout_type_selector)).getCheckedRadioButtonId());
        assertEquals("landscape stays picked", 2, ((RadioGroup) shown.findViewById(R.id.keyboard_layout_orientation_selector)).getCheckedRadioButtonId());
        View done = shown.getRootView().findViewById(R.id.keyboard_layout_edit_done);
        assertNotNull("still editing", done);
        assertFalse(controller.get().getSupportActionBar().isShowing());
        done.performClick();
        StartApp.idle();
        assertNull(shown.getRootView().findViewById(R.id.keyboard_layout_edit_done));
        assertTrue("the bar is back after editing", controller.get().getSupportActionBar().isShowing());

        // the candidate display screen: Sumire's landscape settings stay shown
        nav(controller.get()).navigate(R.id.candidateDisplayPreferenceFragment);
        StartApp.idle();
        CandidateDisplayPreferenceFragment candidates = (CandidateDisplayPreferenceFragment) SettingsRulesTest.shown(controller.get());
        CandidateDisplayRulesTest.choose(candidates, "candidate_display_keyboard", "SUMIRE");
        CandidateDisplayRulesTest.choose(candidates, "candidate_display_orientation", "landscape");
        CandidateDisplayRulesTest.choose(candidates, "candidate_display_placement", "RIGHT");
        controller.recreate();
        SettingsRulesTest.settle();
        candidates = (CandidateDisplayPreferenceFragment) SettingsRulesTest.shown(controller.get());
        assertEquals("SUMIRE", CandidateDisplayRulesTest.value(candidates, "candidate_display_keyboard"));
        assertEquals("landscape", CandidateDisplayRulesTest.value(candidates, "candidate_display_orientation"));
        assertEquals("RIGHT", CandidateDisplayRulesTest.value(candidates, "candidate_display_placement"));
    }

    @Test
    public void theBottomBarsSettingsItemLeadsBackToTheSettingsHome() throws Exception {
        // the keyboard is enabled (as SettingsHomeTest sets it), so the home stays shown
        android.content.Context context = RuntimeEnvironment.getApplication();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        shadowOf(manager).setEnabledInputMethodInfoList(java.util.Collections.singletonList(
                new InputMethodInfo(context.getPackageName(), StartApp.IME, "Edou", null)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().setClassName(context, StartApp.MAIN)).setup().get();
        SettingsRulesTest.settle();
        NavController nav = nav(activity);
        assertEquals(R.id.navigation_setting, nav.getCurrentDestination().getId());
        View bar = activity.findViewById(R.id.nav_view);
        // from a screen deep in the settings
        nav.navigate(R.id.keyboardGeometrySettingsFragment);
        StartApp.idle();
        bar.findViewById(R.id.navigation_setting).performClick();
        SettingsRulesTest.settle();
        assertEquals(R.id.navigation_setting, nav.getCurrentDestination().getId());
        assertNull("the home is the first screen again", nav.getPreviousBackStackEntry());
        // from the custom layouts list that the bar opened
        bar.findViewById(R.id.keyboardListFragment).performClick();
        SettingsRulesTest.settle();
        assertEquals(R.id.keyboardListFragment, nav.getCurrentDestination().getId());
        bar.findViewById(R.id.navigation_setting).performClick();
        SettingsRulesTest.settle();
        assertEquals(R.id.navigation_setting, nav.getCurrentDestination().getId());
        assertNull(nav.getPreviousBackStackEntry());
    }
    static void touch(ViewGroup frame, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        frame.dispatchTouchEvent(event);
        event.recycle();
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1000, 600);
    }

    @Test
    public void draggingTheLearntListsScrollerScrollsToTheTouchedShareOfTheList() throws Exception {
        LearnRepository learnt = ((DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment")).learnRepository;
        List<LearnEntity> words = new ArrayList<>();
        for (int i = 0; i < 101; i++) words.add(new LearnEntity("よみ" + (1000 + i), "語" + i, 0, null, null, 1, 0L, false, null));
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> learnt.insertAll(words, (kotlin.coroutines.Continuation) continuation));
        DictionaryLearnFragment screen = (DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment");
        SettingsRulesTest.settle();
        RecyclerView list = SettingsRulesTest.listIn(screen.getView());
        ViewGroup frame = (ViewGroup) list.getParent();
        touch(frame, MotionEvent.ACTION_CANCEL, 0, 0);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(0, rows.findFirstVisibleItemPosition());
        float edge = 1000 - screen.getResources().getDisplayMetrics().density * 8;

        // a touch on the list away from the scroller leaves the list where it is
        touch(frame, MotionEvent.ACTION_DOWN, 500, 300);
        touch(frame, MotionEvent.ACTION_UP, 500, 300);
        assertEquals(0, rows.findFirstVisibleItemPosition());
        // a touch at the right edge halfway down goes to the middle row (50 of 0..100), a drag on to the bottom to the last
        touch(frame, MotionEvent.ACTION_DOWN, edge, 300);
        assertEquals(50, rows.findFirstVisibleItemPosition());
        touch(frame, MotionEvent.ACTION_MOVE, edge, 150);
        assertEquals(25, rows.findFirstVisibleItemPosition());
        touch(frame, MotionEvent.ACTION_MOVE, edge, 900);
        assertEquals(100, rows.findLastVisibleItemPosition());
        touch(frame, MotionEvent.ACTION_UP, edge, 900);
        // the drag has ended: a move no longer scrolls
        touch(frame, MotionEvent.ACTION_MOVE, edge, 0);
        assertEquals(100, rows.findLastVisibleItemPosition());
    }
}
