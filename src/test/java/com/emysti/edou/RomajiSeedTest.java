/*
 * Checks a fresh install's romaji setup: the list shows the built-in map, and storage marks it
 * active and not deletable. The built-in map holds the repository's default table. Typing k and a
 * on QWERTY romaji gives that table's か.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fresh install's romaji map list holds the built-in map, the active one that QWERTY romaji types with. */
@RunWith(RobolectricTestRunner.class)
public class RomajiSeedTest {

    @Test
    public void aFreshInstallListsTheBuiltInMapAndTypesWithIt() throws Exception {
        // Nothing is inserted first, so every map shown comes from the app's own first-run setup.
        RomajiMapFragment screen = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        String name = screen.getString(R.string.default_map);
        // The built-in map's row appears once its seeding finishes in the background.
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), name) != null);
        assertNotNull("the list shows the built-in map", StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), name));

        // Read from storage by the name the list shows.
        RomajiMapEntity builtIn = RomajiMapSettingsTest.storedNamed(screen.repository, name);
        assertTrue("it is the active map", builtIn.isActive());
        assertFalse("it cannot be deleted", builtIn.isDeletable());
        // Compared whole with the repository's default table, not entry by entry.
        assertEquals("it holds the default table", screen.repository.getDefaultMap(), builtIn.getMapData());

        // か from the built-in table's ka entry.
        assertEquals("か", RomajiMapSettingsTest.typedKa());
    }
}
