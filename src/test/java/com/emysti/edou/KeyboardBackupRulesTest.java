/*
 * Tests importing layout backups through the keyboard list screen; KeyboardListTest helpers open
 * the screen, import a file, wait for the list and run SQL counts. The first test compares layouts
 * as JSON trees. stored reads the saved layout back through the repository, and inFile parses the
 * file's first layout. canonical then drops the row ids and sorts every array, so equal trees mean
 * equal content whatever ids or order the store used. The second test checks the import toast's
 * count, the list's names and row counts to show which entries were stored.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutExportFileDto;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Keyboard layout backups through the keyboard list's import (the document picker hands the file's Uri): a layout
 * reads back with every field of its keys, mappings and spacers as the file wrote them, and importing the file
 * again gives the same layout, nothing doubled; a file holding several layouts stores each layout entry (one with
 * the name of a stored layout beside it), skips entries without a layout and counts what it stored.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardBackupRulesTest {
    /**
     * One Gson instance serves parsing, tree building and canonical comparison.
     */
    private static final Gson GSON = new Gson();

    /**
     * A one-layout file that fills every field. Key 70 has one or more entries of each flick
     * mapping kind, key 71 is a special key with an empty list of each kind, and there are two
     * spacers. One flick's action names the layout's own stableId, full-1.
     */
    static final String FULL = "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"layoutId\":31,\"name\":\"Full\",\"columnCount\":3,\"rowCount\":2,"
            + "\"isRomaji\":true,\"isDirectMode\":true,\"createdAt\":123,\"sortOrder\":4,\"stableId\":\"full-1\",\"isFlexiblePlacementLayout\":true,\"usageMode\":\"Number\"},"
            + "\"keysWithFlicks\":["
            + "{\"key\":{\"keyId\":70,\"ownerLayoutId\":31,\"label\":\"か\",\"row\":0,\"column\":1,\"rowSpan\":2,\"colSpan\":1,\"keyType\":\"CIRCULAR_FLICK\",\"isSpecialKey\":false,"
            + "\"iconType\":\"BUILT_IN\",\"iconValue\":\"ic_x\",\"keyIdentifier\":\"ka\",\"rowUnits\":0,\"columnUnits\":2,\"rowSpanUnits\":4,\"columnSpanUnits\":2,"
            + "\"specialKeyColorStyle\":\"NORMAL\",\"doubleTapAction\":\"Backspace\",\"doubleTapPolicy\":\"WAIT_FOR_SECOND_TAP\",\"textInputBehavior\":\"NORMAL\","
            + "\"hierarchicalFlickJson\":\"{\\\"normal\\\":{\\\"UP\\\":{\\\"char\\\":\\\"く\\\"}}}\"},"
            + "\"flicks\":[{\"ownerKeyId\":70,\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"INPUT\",\"actionValue\":\"か\"},"
            + "{\"ownerKeyId\":70,\"stateIndex\":1,\"flickDirection\":\"UP_LEFT_FAR\",\"actionType\":\"ACTION\",\"actionValue\":\"MoveToCustomKeyboard:full-1\",\"iconType\":\"BUILT_IN\",\"iconValue\":\"ic_y\"}],"
            + "\"circularFlicks\":[{\"ownerKeyId\":70,\"stateIndex\":1,\"circularDirection\":\"SLOT_6\",\"actionType\":\"INPUT\",\"actionValue\":\"丸\",\"iconType\":\"USER_IMAGE_FILE\",\"iconValue\":\"/i.png\"}],"
            + "\"twoStepFlicks\":[{\"ownerKeyId\":70,\"firstDirection\":\"DOWN_RIGHT\",\"secondDirection\":\"UP_LEFT\",\"output\":\"二\"}],"
            + "\"longPressFlicks\":[{\"ownerKeyId\":70,\"flickDirection\":\"UP_RIGHT_FAR\",\"output\":\"長\"}],"
            + "\"twoStepLongPressFlicks\":[{\"ownerKeyId\":70,\"firstDirection\":\"LEFT\",\"secondDirection\":\"TAP\",\"output\":\"押\"}]},"
            + "{\"key\":{\"keyId\":71,\"ownerLayoutId\":31,\"label\":\"消\",\"row\":1,\"column\":0,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"isSpecialKey\":true,"
            + "\"drawableResId\":17301533,\"keyIdentifier\":\"del\",\"action\":\"Backspace\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
            + "\"flicks\":[],\"circularFlicks\":[],\"twoStepFlicks\":[],\"longPressFlicks\":[],\"twoStepLongPressFlicks\":[]}],"
            + "\"spacers\":[{\"spacerId\":5,\"ownerLayoutId\":31,\"itemIdentifier\":\"gap\",\"rowUnits\":2,\"columnUnits\":0,\"rowSpanUnits\":2,\"columnSpanUnits\":1,\"sortOrder\":3},"
            + "{\"spacerId\":6,\"ownerLayoutId\":31,\"itemIdentifier\":\"gap2\",\"rowUnits\":0,\"columnUnits\":5,\"rowSpanUnits\":1,\"columnSpanUnits\":1,\"sortOrder\":1}]}]}";

    /**
     * Returns the id of the first layout in the adapter's current list with that name. It throws
     * if the name is absent, so a test fails at once rather than reading a wrong id.
     */
    static long layoutId(KeyboardListFragment screen, String name) {
        for (Object layout : screen.adapter.differ.getCurrentList()) {
            if (((CustomKeyboardLayout) layout).getName().equals(name)) return ((CustomKeyboardLayout) layout).getLayoutId();
        }
        throw new AssertionError("no layout " + name);
    }

    /** The stored layout as the editor and the keyboard read it (the repository's observeKeyboardLayout), in JSON. */
    static JsonElement stored(KeyboardListFragment screen, long layoutId) throws Exception {
        // Blocks the test thread while the repository's flow is collected on the IO dispatcher,
        // taking only its first emitted value. The raw Function2 and Continuation casts let a Java
        // lambda stand in for the suspending block.
        Object full = BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                FlowKt.first(screen.getViewModel().repository.observeKeyboardLayout(layoutId), (Continuation) continuation));
        // Gson builds the tree from the read model's fields, so any field the store lost would
        // show up as a difference.
        JsonObject json = GSON.toJsonTree(full).getAsJsonObject();
        // The read model names its key list keys, while the file uses keysWithFlicks; renaming
        // makes the two trees line up.
        json.add("keysWithFlicks", json.remove("keys"));
        return canonical(json);
    }

    /** The file's first layout in the same JSON shape. */
    static JsonElement inFile(String file) {
        // Takes only the first layout, which is the only one in FULL. Parsing into
        // KeyboardLayoutExportFileDto and serializing again gives the tree from the DTO's fields
        // rather than the raw text.
        return canonical(GSON.toJsonTree(GSON.fromJson(file, KeyboardLayoutExportFileDto.class).getLayouts().get(0)));
    }

    /** Without the row ids that a store assigns anew, every list in one order. */
    static JsonElement canonical(JsonElement element) {
        // Objects are copied key by key, and each kept value is canonicalized in turn.
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // Ids are dropped at every depth, including ownerKeyId inside each mapping,
                // because a store assigns them anew on each import.
                if (!List.of("layoutId", "keyId", "ownerLayoutId", "ownerKeyId", "spacerId").contains(entry.getKey())) {
                    copy.add(entry.getKey(), canonical(entry.getValue()));
                }
            }
            return copy;
        }
        // Children are canonicalized before sorting, so two lists holding the same items in a
        // different order compare equal.
        if (element.isJsonArray()) {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) items.add(canonical(item));
            // Sorts by each item's JSON text. For example, FULL's spacers with sortOrder 3 and 1
            // end in the same order whichever order the store returns them in.
            items.sort(Comparator.comparing(JsonElement::toString));
            JsonArray copy = new JsonArray();
            items.forEach(copy::add);
            return copy;
        }
        // Primitives and nulls are kept as they are.
        return element;
    }

    @Test
    public void anImportedLayoutReadsBackAsTheFileWroteItAndAgainReplacesIt() throws Exception {
        // Opens the keyboard list screen, whose import path receives the file.
        KeyboardListFragment screen = KeyboardListTest.open();
        KeyboardListTest.importFile(screen, FULL);
        // The toast reports how many layouts were stored: one for FULL.
        assertEquals("1 layouts imported", ShadowToast.getTextOfLatestToast());
        // The list fills in asynchronously, so the test waits until it shows the imported name.
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains("Full"));
        long id = layoutId(screen, "Full");
        // Every field of the keys, mappings and spacers reads back as the file wrote it, ids
        // aside.
        assertEquals(inFile(FULL), stored(screen, id));

        // the same file again: saved over the layout, each key, mapping and spacer once
        KeyboardListTest.importFile(screen, FULL);
        assertEquals("1 layouts imported", ShadowToast.getTextOfLatestToast());
        // The layout id is the one read before the second import, so the second import saved over
        // the same layout. Equal trees also show that no key, mapping or spacer was added twice.
        assertEquals(inFile(FULL), stored(screen, id));
        // Still one entry named Full, so the second import made no copy.
        assertEquals(List.of("Full"), KeyboardListTest.names(screen));
    }

    /**
     * Builds a one-layout file entry: a 1 by 1 grid with one key, whose flicks JSON is passed in
     * as text. The name and stableId are pasted in unescaped, so they must not contain quotes or
     * backslashes.
     */
    static String layout(String name, String stableId, int sortOrder, String key, String flicks) {
        return "{\"layout\":{\"name\":\"" + name + "\",\"columnCount\":1,\"rowCount\":1,\"sortOrder\":" + sortOrder + ",\"stableId\":\"" + stableId
                + "\",\"usageMode\":\"Normal\"},\"keysWithFlicks\":[{\"key\":" + CustomKeyRulesTest.key(1, key, 0, key) + ",\"flicks\":[" + flicks + "]}]}";
    }

    @Test
    public void aFileOfSeveralLayoutsStoresEachOrNoneWhenOneFails() throws Exception {
        // The BACKUP import leaves two layouts, Second and Mine.
        KeyboardListFragment screen = KeyboardListTest.open();
        KeyboardListTest.importFile(screen, KeyboardListTest.BACKUP);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).equals(List.of("Second", "Mine")));
        // Counts the k1 keys of the layout whose stableId is s-1. Later imports must leave that
        // count at 1.
        String mineKeys = "SELECT COUNT(*) FROM key_definitions k JOIN keyboard_layouts l ON k.ownerLayoutId = l.layoutId WHERE l.stableId = 's-1' AND k.keyIdentifier = 'k1'";

        // an entry without a layout is skipped; a layout named as a stored one (another stableId) goes beside it
        KeyboardListTest.importFile(screen, "{\"schemaVersion\":1,\"layouts\":[{\"spacers\":[]},"
                + layout("Mine", "m-2", 5, "x", "") + "," + layout("Third", "t-1", 0, "y", "") + "]}");
        // Three entries but two stored: the first entry has no layout and is skipped.
        assertEquals("2 layouts imported", ShadowToast.getTextOfLatestToast());
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).size() == 4);
        // The new Mine has stableId m-2, so it is stored as a separate layout beside the existing
        // one with the same name.
        assertEquals(List.of("Second", "Mine", "Mine", "Third"), KeyboardListTest.names(screen));
        // The stored s-1 layout keeps a single k1 key.
        assertEquals(1, KeyboardListTest.count(screen, mineKeys));
        // The total number of keys is kept, so the failed import below can be shown to add or
        // remove none.
        long keys = KeyboardListTest.count(screen, "SELECT COUNT(*) FROM key_definitions");

        // a later layout that can't be stored (a flick direction no keyboard has): the failure message, and
        // none of the file's layouts is stored, the one it would have saved over keeps its keys
        KeyboardListTest.importFile(screen, "{\"schemaVersion\":1,\"layouts\":["
                + layout("Changed", "s-1", 3, "z", CustomKeyRulesTest.flick(1, 0, "UP", "z")) + ","
                + layout("Fourth", "f-1", 1, "w", CustomKeyRulesTest.flick(1, 0, "SIDEWAYS", "w")) + "]}");
        // The second entry's SIDEWAYS flick direction makes the whole import fail with the failure
        // message.
        assertEquals(KeyboardListTest.FAILED, ShadowToast.getTextOfLatestToast());
        KeyboardListTest.waitFor(() -> true);
        // No name changes: the first entry, which would have renamed s-1 to Changed, was not
        // stored either.
        assertEquals(List.of("Second", "Mine", "Mine", "Third"), KeyboardListTest.names(screen));
        assertEquals(4, KeyboardListTest.count(screen, "SELECT COUNT(*) FROM keyboard_layouts"));
        // The key total is unchanged, so neither of the file's keys was stored.
        assertEquals(keys, KeyboardListTest.count(screen, "SELECT COUNT(*) FROM key_definitions"));
        assertEquals(1, KeyboardListTest.count(screen, mineKeys));
        // Exactly one flick mapping with actionValue a remains, so the layout the first entry
        // would have replaced keeps its flick.
        assertEquals(1, KeyboardListTest.count(screen, "SELECT COUNT(*) FROM flick_mappings WHERE actionValue = 'a'"));
    }
}
