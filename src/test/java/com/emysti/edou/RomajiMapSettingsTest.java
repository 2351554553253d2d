/*
 * Checks the romaji map screens end to end: the rows the list shows, editing an entry of a user
 * map, and activating a map from its long-press menu. Each test then types k and a on QWERTY
 * romaji to see which map's table the keyboard uses. Maps are inserted with insertMaps inside a
 * blocking IO coroutine. A map is made active either through StorageCoordinator.saveAt or through
 * the menu. The static helpers (laidOut, typedKa, storedNamed, stored) are reused by the other
 * romaji and settings tests.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.RomajiMapImportKt;
import unnamed.RomajiRepository;
import unnamed.StorageCoordinator;

/** The romaji map screens: the list shows the stored maps, a user map opens, an edited entry is stored, a map is made active from its long-press menu, and the active map types on QWERTY romaji. */
@RunWith(RobolectricTestRunner.class)
public class RomajiMapSettingsTest {

    /**
     * A RecyclerView binds child rows only after measure and layout. This gives it a fixed 1000 by
     * 2000 pixel frame so find can search the rows. Rows beyond that height are not created.
     */
    static RecyclerView laidOut(View view) {
        RecyclerView list = SettingsRulesTest.listIn(view);
        // EXACTLY specs make the size independent of the test device's screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void anEditedEntryOfTheActiveMapIsStoredAndTyped() throws Exception {
        RomajiMapFragment screen = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        RomajiRepository repository = screen.repository;
        // the list stores its built-in map first (RomajiSeedTest); Mine is then made the active one, as the list's menu does
        SettingsRulesTest.settle(() -> StartApp.find(laidOut(screen.requireView()), screen.getString(com.emysti.edou.R.string.default_map)) != null);
        // One entry, ka → か with length 2, later edited to 蚊.
        Map<String, Pair<String, Integer>> entries = new LinkedHashMap<>();
        entries.put("ka", new Pair<>("か", 2));
        // Created already flagged active; saveAt below puts the active setting in storage.
        RomajiMapEntity mine = new RomajiMapEntity(0, "Mine", entries, true, true, true, true);
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                RomajiMapImportKt.insertMaps(repository, Collections.singletonList(mine), (Continuation) continuation));
        // The assigned id is found by name after the insert.
        long mineId = storedNamed(repository, "Mine").getId();
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                new StorageCoordinator(repository.dao.getProvider()).saveAt(mineId, (Continuation) continuation));
        // Waits for Mine's row so it can be tapped.
        SettingsRulesTest.settle(() -> StartApp.find(laidOut(screen.requireView()), "Mine") != null);

        // Opens Mine's detail screen.
        StartApp.find(laidOut(screen.requireView()), "Mine").performClick();
        SettingsRulesTest.settle();
        RomajiMapDetailFragment detail = (RomajiMapDetailFragment) SettingsRulesTest.shown(screen.requireActivity());
        // Entry rows read key → value.
        SettingsRulesTest.settle(() -> StartApp.find(laidOut(detail.requireView()), "ka → か") != null);

        // Tapping an entry opens the edit form for that entry.
        StartApp.find(laidOut(detail.requireView()), "ka → か").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = MorseAndListSettingsTest.all(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        // Only the value field, index 1, changes; the key ka stays.
        fields.get(1).setText("蚊");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Read after Save, since the entity must be loaded for the id.
        long id = detail.currentEntity.getId();
        // Waits until storage holds the new value.
        SettingsRulesTest.settle(() -> "蚊".equals(stored(repository, id).getMapData().get("ka").getFirst()));
        assertEquals("the edited entry is stored", "蚊", stored(repository, id).getMapData().get("ka").getFirst());
        // The detail list shows the edited row.
        assertNotNull("and shown", StartApp.find(laidOut(detail.requireView()), "ka → 蚊"));

        // the active map is the one QWERTY romaji types with
        assertEquals("蚊", typedKa());
    }

    @Test
    public void aMapMadeActiveFromItsLongPressMenuTypesOnQwertyRomaji() throws Exception {
        RomajiMapFragment screen = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        RomajiRepository repository = screen.repository;
        // Both maps map ka, to different outputs, so the typed result shows which map is active.
        Map<String, Pair<String, Integer>> mine = new LinkedHashMap<>();
        mine.put("ka", new Pair<>("か", 2));
        Map<String, Pair<String, Integer>> other = new LinkedHashMap<>();
        other.put("ka", new Pair<>("蚊", 2));
        List<RomajiMapEntity> maps = new ArrayList<>();
        // Mine starts as the active one and Other as inactive.
        maps.add(new RomajiMapEntity(0, "Mine", mine, true, true, true, true));
        maps.add(new RomajiMapEntity(0, "Other", other, false, true, true, true));
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                RomajiMapImportKt.insertMaps(repository, maps, (Continuation) continuation));
        // Waits for Other's row before long-pressing it.
        SettingsRulesTest.settle(() -> StartApp.find(laidOut(screen.requireView()), "Other") != null);

        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(StartApp.find(laidOut(screen.requireView()), "Other").performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView actions = menu.getListView();
        // The first menu item is the activate action.
        assertEquals(screen.getString(com.emysti.edou.R.string.activate_map), actions.getAdapter().getItem(0).toString());
        actions.performItemClick(null, 0, 0);
        // Waits for the flag to be stored.
        SettingsRulesTest.settle(() -> storedNamed(repository, "Other").isActive());
        assertTrue("the chosen map is active", storedNamed(repository, "Other").isActive());
        // Activating Other clears Mine's flag, so only one map is active.
        assertTrue("the other one is not", !storedNamed(repository, "Mine").isActive());

        // 蚊 comes from Other's table.
        assertEquals("蚊", typedKa());
    }

    /** What k then a type on the running keyboard's QWERTY in romaji mode. */
    static String typedKa() throws Exception {
        // Builds a new keyboard service on each call, so keys typed by earlier calls do not carry
        // over.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        // Binds the keyboard to a fresh editor, whose text this returns.
        EditText editor = StartApp.startOnEditor(ime, input);
        // Switches to the QWERTY keyboard in romaji mode.
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        // Lets background loading finish before keys are tapped.
        SettingsRulesTest.settle();
        // Taps k, then a below. With a table holding ka → か the editor reads か.
        StartApp.tap(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_k));
        StartApp.idle();
        StartApp.tap(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_a));
        StartApp.idle();
        // The editor text is the converted result of the two taps.
        return editor.getText().toString();
    }

    /**
     * Finds a stored map by name in the first emission of the all-maps flow. The first match wins,
     * and an AssertionError is thrown when none matches.
     */
    static RomajiMapEntity storedNamed(RomajiRepository repository, String name) {
        try {
            List<?> all = (List<?>) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                    FlowKt.first(repository.observeAllMaps(), (Continuation) continuation));
            for (Object map : all) {
                if (name.equals(((RomajiMapEntity) map).getName())) return (RomajiMapEntity) map;
            }
            throw new AssertionError("no map " + name);
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException; it is rethrown unchecked so callers,
            // including settle lambdas, need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * The stored map with this id, from the first emission of its flow.
     */
    static RomajiMapEntity stored(RomajiRepository repository, long id) {
        try {
            return (RomajiMapEntity) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                    FlowKt.first(repository.observeMap(id), (Continuation) continuation));
        } catch (InterruptedException e) {
            // Rethrown unchecked for the same reason as in storedNamed.
            throw new AssertionError(e);
        }
    }
}
