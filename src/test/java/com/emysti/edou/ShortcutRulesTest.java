/*
 * Robolectric tests that drive the shortcut toolbar's settings screen through its views and then
 * check the running keyboard's toolbar. The helpers open the screen, pump the main looper until a
 * condition holds, and read the card titles in adapter order, so each check waits for background
 * loads and saves. One test removes, re-adds, refuses duplicates and resets; one moves cards with
 * accessibility actions and then confirms the input view's toolbar follows the stored order; the
 * last taps the emoji and keyboard-picker actions on a started keyboard. Opening the screen again
 * is how the tests read back what was stored.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.core.data.clicked_symbol.SymbolMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.RomajiMatch;

/**
 * The shortcut toolbar's editor screen (its defaults, adding, refusing a duplicate, resetting, moving a card and refusing a move
 * past either end, the edited order reaching the keyboard's toolbar) and the toolbar's emoji and keyboard picker actions.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutRulesTest {

    /**
     * Returns only once at least one card is bound, so callers never read an empty list that is
     * still loading; each call opens a new screen instance.
     */
    static Fragment open() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("shortcutSettingFragment");
        until(() -> !titles(screen).isEmpty());
        return screen;
    }

    /** Runs the main looper until done holds (the list loads and saves on background dispatchers), at most ~15 s. */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        // Does not fail on timeout: it just returns, and the caller's assertion reports the
        // mismatch.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            StartApp.idle();
            Thread.sleep(50);
        }
        // Runs once more even when done held at the start, flushing work posted by the last step.
        StartApp.idle();
    }

    /** Checks that screen shows the cards titled expected, once its list has settled. */
    static void assertShown(String message, List<String> expected, Fragment screen) throws Exception {
        // Waiting first keeps a slow save from failing the check; asserting after a timeout still
        // shows a readable diff of the two lists.
        until(() -> titles(screen).equals(expected));
        assertEquals(message, expected, titles(screen));
    }

    /** The count of selected actions that the screen shows. */
    static String count(Fragment screen) {
        return ((TextView) screen.requireView().findViewById(R.id.shortcut_selected_count_text)).getText().toString();
    }

    static RecyclerView cards(Fragment screen) {
        return screen.requireView().findViewById(R.id.shortcut_selected_recycler_view);
    }

    /** The titles of the cards, top to bottom. */
    static List<String> titles(Fragment screen) {
        RecyclerView list = cards(screen);
        // Keyed by adapter position because the RecyclerView's child order need not match adapter
        // order; only bound children are read, so off-screen cards are absent.
        TreeMap<Integer, String> shown = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            shown.put(list.getChildAdapterPosition(card), ((TextView) card.findViewById(R.id.shortcut_toolbar_title)).getText().toString());
        }
        return new ArrayList<>(shown.values());
    }

    static View card(Fragment screen, String title) {
        return MorseAndListSettingsTest.row(cards(screen), title);
    }

    static List<String> labels(RomajiMatch... actions) {
        List<String> labels = new ArrayList<>();
        // With values() this gives declaration order, which the tests take as the default toolbar
        // order.
        for (RomajiMatch action : actions) labels.add(action.label);
        return labels;
    }

    @Test
    public void addingListsOnlyWhatIsMissingAppendsItAndResetPutsTheDefaultsBack() throws Exception {
        Fragment screen = open();
        List<String> defaults = labels(RomajiMatch.values());
        assertEquals("with none stored, every action in its order", defaults, titles(screen));
        assertEquals(String.valueOf(defaults.size()), count(screen));

        // removed (as MorseAndListSettingsTest does), the emoji action is the one that the add button offers
        card(screen, RomajiMatch.EMOJI.label).findViewById(R.id.shortcut_toolbar_remove_button).performClick();
        // The removal must land first, or the add dialog would offer nothing to pick.
        until(() -> !titles(screen).contains(RomajiMatch.EMOJI.label));
        StartApp.find(screen.requireView(), "shortcut_add_button").performClick();
        StartApp.idle();
        ListView offered = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, offered.getAdapter().getCount());
        assertEquals(RomajiMatch.EMOJI.label, offered.getAdapter().getItem(0).toString());
        // Clicks row 0 of the dialog's list, as a user choosing the one offered action would.
        offered.performItemClick(offered.getChildAt(0), 0, offered.getItemIdAtPosition(0));
        // Example: defaults [A, EMOJI, B] become [A, B, EMOJI], since the picked action is
        // appended.
        List<String> added = new ArrayList<>(defaults);
        added.remove(RomajiMatch.EMOJI.label);
        added.add(RomajiMatch.EMOJI.label);
        assertShown("the picked action goes last", added, screen);

        // an action already on the toolbar, handed back as the add dialog does, is not added twice; an unknown id adds nothing
        for (String id : new String[]{RomajiMatch.SETTINGS.key, "no_such_action"}) {
            Bundle result = new Bundle();
            result.putString("key_shortcut_type_id", id);
            // With the screen started, the fragment manager hands the result to its listener
            // within this call, which is why the count can be checked before idling.
            screen.getParentFragmentManager().setFragmentResult("request_key_add_shortcut", result);
            // the screen shows the handed-back list at once (the stored list, read again, holds each action once)
            assertEquals(id, String.valueOf(added.size()), count(screen));
            // Lets the handled result settle before the next id is sent.
            StartApp.idle();
        }
        assertShown("stored", added, open());

        Fragment again = open();
        StartApp.find(again.requireView(), "shortcut_reset_button").performClick();
        assertShown("reset", defaults, again);
        assertShown("stored", defaults, open());
    }

    @Test
    public void aCardMovesUpOrDownButNotPastEitherEndAndTheKeyboardsToolbarFollows() throws Exception {
        Fragment screen = open();
        List<String> defaults = labels(RomajiMatch.values());
        String first = defaults.get(0), last = defaults.get(defaults.size() - 1);
        // performAccessibilityAction returns false when the card does not handle the action, so
        // these calls prove the move is refused, not just ignored later.
        assertFalse("the first card can't move up", card(screen, first).performAccessibilityAction(R.id.shortcut_toolbar_action_move_up, null));
        assertFalse("the last card can't move down", card(screen, last).performAccessibilityAction(R.id.shortcut_toolbar_action_move_down, null));
        StartApp.idle();
        assertEquals(defaults, titles(screen));

        // Both cards are looked up before any idle, so the second move acts on the original last
        // card.
        assertTrue(card(screen, first).performAccessibilityAction(R.id.shortcut_toolbar_action_move_down, null));
        assertTrue(card(screen, last).performAccessibilityAction(R.id.shortcut_toolbar_action_move_up, null));
        List<String> moved = new ArrayList<>(defaults);
        // Example with [A, B, C, D, E]: this gives [B, A, C, D, E]; on the next line, size() - 2
        // is evaluated first (3), then E is removed and reinserted at 3, giving [B, A, C, E, D].
        moved.add(1, moved.remove(0));
        moved.add(moved.size() - 2, moved.remove(moved.size() - 1));
        assertShown("moved", moved, screen);
        assertShown("stored", moved, open());

        // the keyboard's toolbar shows the stored order
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        // Every action is on the toolbar; moving reorders without dropping any.
        assertEquals(defaults.size(), toolbar.getAdapter().getItemCount());
        // Scrolls to the start so the first two actions are laid out and findable.
        toolbar.scrollToPosition(0);
        StartApp.idle();
        // The names are crossed on purpose: second holds the view labelled with the moved action,
        // firstShown the one labelled with the action that is now first.
        View second = StartApp.find(toolbar, first), firstShown = StartApp.find(toolbar, defaults.get(1));
        assertNotNull(second);
        assertNotNull(firstShown);
        // parentIn climbs from the matched view, which may be nested, to the toolbar's direct
        // child, whose adapter position can be read.
        assertEquals("the moved action is second", 1, toolbar.getChildAdapterPosition(parentIn(toolbar, second)));
        assertEquals(0, toolbar.getChildAdapterPosition(parentIn(toolbar, firstShown)));
    }

    /** The child of list that holds view. */
    static View parentIn(RecyclerView list, View view) {
        while (view.getParent() != list) view = (View) view.getParent();
        // Precondition: view lies under list; otherwise the climb runs past the root and fails.
        return view;
    }

    @Test
    public void theEmojiAndKeyboardPickerActionsOpenTheEmojiTabAndTheKeyboardList() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);

        ToolbarActionsTest.tapAction(input, RomajiMatch.EMOJI);
        assertTrue("the symbol keyboard shows", symbols.isShown());
        // Reads the symbol view's current mode field directly to confirm the emoji tab, not just
        // that the view is visible.
        assertEquals("on its emoji tab", SymbolMode.EMOJI, symbols.currentMode);

        ToolbarActionsTest.tapAction(input, RomajiMatch.KEYBOARD_PICKER);
        // The keyboard list is a PopupWindow, not a dialog, so it is fetched from the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the keyboard list opens", popup);
        assertTrue(popup.isShowing());
        // The content view is taken to be the list of keyboards; at least one entry must be
        // present.
        assertTrue("it lists the keyboards", ((ListView) popup.getContentView()).getAdapter().getCount() > 0);
    }
}
