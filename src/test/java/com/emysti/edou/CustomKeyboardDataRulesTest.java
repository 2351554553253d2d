package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.obvino.custom_keyboard.data.DoubleTapBinding;
import com.obvino.custom_keyboard.data.DoubleTapPolicy;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.GridPlacement;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyIconRef;
import com.obvino.custom_keyboard.data.KeyIconType;
import com.obvino.custom_keyboard.data.KeyItem;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.data.SpacerItem;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A stored custom layout as the running IME's custom keyboard takes it (the repository's convertLayout, as
 * KeyboardLayoutLoader loads it): the keys' stored icons and double-tap actions, an action flick's built-in icon,
 * a flexible layout's keys and spacers on its unit grid, which grows to hold them.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardDataRulesTest {
    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Data\",\"columnCount\":2,\"rowCount\":1,\"sortOrder\":5,"
            + "\"stableId\":\"x-1\",\"isFlexiblePlacementLayout\":true,\"usageMode\":\"Normal\"},\"keysWithFlicks\":["
            + "{\"key\":{\"keyId\":1,\"label\":\"ぬ\",\"row\":0,\"column\":0,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"keyIdentifier\":\"nu\","
            + "\"iconType\":\"BUILT_IN\",\"iconValue\":\"shift_24px\",\"rowUnits\":0,\"columnUnits\":0,\"rowSpanUnits\":2,\"columnSpanUnits\":2,"
            + "\"specialKeyColorStyle\":\"SPECIAL\",\"doubleTapAction\":\"Text:ねね\",\"doubleTapPolicy\":\"TAP_IMMEDIATELY\",\"textInputBehavior\":\"NORMAL\"},"
            + "\"flicks\":[" + CustomKeyRulesTest.flick(1, 0, "TAP", "ぬ") + ","
            + "{\"ownerKeyId\":1,\"stateIndex\":0,\"flickDirection\":\"UP\",\"actionType\":\"ACTION\",\"actionValue\":\"Backspace\",\"iconType\":\"BUILT_IN\",\"iconValue\":\"backspace_24px\"},"
            + "{\"ownerKeyId\":1,\"stateIndex\":0,\"flickDirection\":\"DOWN\",\"actionType\":\"ACTION\",\"actionValue\":\"Space\",\"iconType\":\"USER_IMAGE_FILE\",\"iconValue\":\"/i.png\"}]},"
            + "{\"key\":{\"keyId\":2,\"label\":\"削\",\"row\":0,\"column\":1,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"isSpecialKey\":true,\"keyIdentifier\":\"del\","
            + "\"action\":\"Backspace\",\"iconType\":\"USER_IMAGE_FILE\",\"iconValue\":\"/d.png\",\"rowUnits\":0,\"columnUnits\":2,\"rowSpanUnits\":2,\"columnSpanUnits\":2,"
            + "\"specialKeyColorStyle\":\"SPECIAL\",\"doubleTapAction\":\"Space\",\"doubleTapPolicy\":\"WAIT_FOR_SECOND_TAP\",\"textInputBehavior\":\"NORMAL\"},\"flicks\":[]}],"
            + "\"spacers\":[{\"itemIdentifier\":\"low\",\"rowUnits\":2,\"columnUnits\":0,\"rowSpanUnits\":2,\"columnSpanUnits\":5,\"sortOrder\":2},"
            + "{\"itemIdentifier\":\"gap\",\"rowUnits\":0,\"columnUnits\":4,\"rowSpanUnits\":1,\"columnSpanUnits\":1,\"sortOrder\":1}]}]}";

    private static IMEService ime;
    private static View input;

    /** The layout imported through the keyboard list and shown on the IME's custom keyboard. */
    private static FlickKeyboardView showStored() throws Exception {
        CustomKeyRulesTest.storeLayout(BACKUP, "Data");
        ime = Robolectric.buildService(IMEService.class).create().get();
        input = ime.onCreateInputView();
        FlickKeyboardView custom = (FlickKeyboardView) ime.imeWindowBinding.customKeyboardView;
        return custom;
    }

    @Test
    public void storedIconsDoubleTapsAndFlexiblePlacementsReachTheShownLayout() throws Exception {
        FlickKeyboardView custom = showStored();
        StartApp.startOnEditor(ime, input);
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "削") != null);
        KeyboardLayout layout = custom.getKeyboardLayout();
        KeyData nu = layout.getKeys().get(0);
        KeyData del = layout.getKeys().get(1);

        // a key's stored icon, built-in or a user's image file, by name or path
        assertEquals(new KeyIconRef(KeyIconType.BUILT_IN, "shift_24px", true), nu.getIconRef());
        assertEquals(new KeyIconRef(KeyIconType.USER_IMAGE_FILE, "/d.png", true), del.getIconRef());
        // the double-tap action with the policy stored by name (the key editor stores one with each, automaticDoubleTapPolicy)
        assertEquals(new DoubleTapBinding(new KeyAction.Text("ねね"), DoubleTapPolicy.TAP_IMMEDIATELY), nu.getDoubleTapBinding());
        assertEquals(new DoubleTapBinding(KeyAction.Space.INSTANCE, DoubleTapPolicy.WAIT_FOR_SECOND_TAP), del.getDoubleTapBinding());
        // an action flick shows its built-in icon; a user's image is no built-in icon
        FlickAction up = layout.getFlickKeyMaps().get("nu").get(0).get(FlickDirection.UP);
        assertEquals(new FlickAction.Action(KeyAction.Backspace.INSTANCE, null, R.drawable.backspace_24px), up);
        assertEquals(new FlickAction.Action(KeyAction.Space.INSTANCE, null, null), layout.getFlickKeyMaps().get("nu").get(0).get(FlickDirection.DOWN));

        // the flexible layout: its keys, then its spacers in their sort order, each on its units; the grid grows to
        // hold the lower spacer (two rows, three columns of two units each) and the keys keep their cells
        assertEquals(List.of(
                new KeyItem("nu", nu, new GridPlacement(0, 0, 2, 2)),
                new KeyItem("del", del, new GridPlacement(0, 2, 2, 2)),
                new SpacerItem("gap", new GridPlacement(0, 4, 1, 1)),
                new SpacerItem("low", new GridPlacement(2, 0, 2, 5))), layout.getItems());
        assertEquals(4, layout.getRowUnitCount());
        assertEquals(5, layout.getColumnUnitCount());
        assertEquals(2, layout.getRowCount());
        assertEquals(3, layout.getColumnCount());
        assertEquals(1, del.getColumn());
        assertEquals(1, del.getColSpan());
    }
}
