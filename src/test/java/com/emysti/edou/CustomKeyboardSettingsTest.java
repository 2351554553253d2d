/*
 * Walks the settings app the way a user would, with each click followed by a settle before
 * anything is read. First it opens the custom keyboard preference page and follows its size entry,
 * checking the navigation destination. It then switches to the layouts list through the bottom
 * navigation, imports a one-layout file written to the cache directory and lays out the list so
 * the imported row exists as a view. Finally it taps that row and checks that the editor
 * destination and fragment are shown.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.SuspendTask;

/** The custom keyboard screens, reached as a user reaches them in the settings app: the custom
 * keyboard page's entries, the custom layouts list from the bottom navigation, a tapped layout's editor. */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardSettingsTest {

    @Test
    public void customLayoutsOpenFromTheSettingsAndATappedLayoutOpensItsEditor() throws Exception {
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("customKeyboardPreferenceFragment");
        FragmentActivity activity = page.requireActivity();
        // Both checks below use this one controller, taken from the preference page, for the
        // activity's navigation graph, so they see where each click navigated.
        NavController nav = NavHostFragment.findNavController(page);
        page.findPreference("custom_flick_size_preference").performClick();
        SettingsRulesTest.settle();
        assertEquals(R.id.flickKeyboardSizeSettingsFragment, nav.getCurrentDestination().getId());

        // The list is reached by clicking the bottom navigation view's item rather than calling
        // navigate, so the menu-to-destination wiring is what this step exercises.
        activity.findViewById(R.id.nav_view).findViewById(R.id.keyboardListFragment).performClick();
        SettingsRulesTest.settle();
        KeyboardListFragment list = (KeyboardListFragment) SettingsRulesTest.shown(activity);

        // a layout comes in through the list's import, as its import button's picker hands it over
        File backup = new File(activity.getCacheDir(), "layouts.json");
        // A schemaVersion 2 backup holding a single layout with no keysWithFlicks entry and an
        // empty spacer list; its name "Mine" is the text the row must show below.
        Files.write(backup.toPath(), ("{\"schemaVersion\":2,\"layouts\":[{\"layout\":{\"name\":\"Mine\",\"columnCount\":5,"
                + "\"rowCount\":4,\"stableId\":\"m-1\"},\"spacers\":[]}]}").getBytes(StandardCharsets.UTF_8));
        // The file's Uri goes straight into the SuspendTask launched on the list fragment's
        // lifecycle scope, so the import runs as the list's own coroutine and lands in its
        // adapter.
        unnamed.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(list), null, null, new SuspendTask(list, Uri.fromFile(backup), null, (byte) 28), 3);
        SettingsRulesTest.settle(() -> list.adapter.getItemCount() == 1);
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        // A RecyclerView creates its row views only when it is measured and laid out, so without
        // these two calls getChildCount would be 0 even after the adapter has the layout.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        // The row's second child is read as its name TextView; if the row's layout orders its
        // children differently, this cast or the text check fails.
        assertEquals("Mine", ((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString());

        row.performClick();
        SettingsRulesTest.settle();
        assertEquals(R.id.keyboardEditorFragment, nav.getCurrentDestination().getId());
        assertTrue(SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment);
    }
}
