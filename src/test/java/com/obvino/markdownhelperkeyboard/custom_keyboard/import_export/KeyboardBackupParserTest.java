/*
 * Feeds JSON text to KeyboardBackupParser through Gson's JsonParser and checks what it returns.
 * The layouts helper asserts a Success before unwrapping it, so a failed parse prints the whole
 * result as the assertion message. The tests cover a versioned backup, the older unversioned
 * shapes, and inputs that are refused.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.Test;

/** The custom keyboard backup import: which JSON shapes are read, and into which layouts. */
public class KeyboardBackupParserTest {
    private final Gson gson = new Gson();

    private KeyboardLayoutJsonParseResult parse(String json) {
        return KeyboardBackupParser.INSTANCE.parse(JsonParser.parseString(json), gson);
    }

    private static List<KeyboardLayoutExportDto> layouts(KeyboardLayoutJsonParseResult result) {
        assertTrue(result.toString(), result instanceof KeyboardLayoutJsonParseResult.Success);
        return ((KeyboardLayoutJsonParseResult.Success) result).getLayouts();
    }

    @Test
    public void versionedBackupGivesItsLayouts() {
        List<KeyboardLayoutExportDto> read = layouts(parse("{\"schemaVersion\":2,\"layouts\":["
                + "{\"layout\":{\"name\":\"A\",\"columnCount\":5,\"rowCount\":4,\"stableId\":\"a-1\"},"
                + "\"spacers\":[]}]}"));
        assertEquals(1, read.size());
        assertEquals("A", read.get(0).getLayout().getName());
        assertEquals(5, read.get(0).getLayout().getColumnCount());
        assertEquals("a-1", read.get(0).getLayout().getStableId());
    }

    @Test
    public void legacyShapesAreReadAndUnknownVersionsRefused() {
        // A bare array is read as a list of layouts, and each element counts, even one whose
        // layout is null or missing.
        assertEquals(2, layouts(parse("[{\"layout\":null},{\"spacers\":[]}]")).size());
        // An object holding only a layouts array is read too; its one empty element still yields
        // one layout.
        assertEquals(1, layouts(parse("{\"layouts\":[{}]}")).size());
        // a root that is one layout
        assertEquals("B", layouts(parse("{\"layout\":{\"name\":\"B\",\"columnCount\":1,\"rowCount\":1,\"stableId\":\"b\"}}"))
                .get(0).getLayout().getName());
        // a readable version outside 1..5 never falls back to the legacy shapes
        KeyboardLayoutJsonParseResult newer = parse("{\"schemaVersion\":6,\"layouts\":[{}]}");
        // The cast to Failure would throw if version 6 had produced a Success, so this line also
        // proves that no layouts came back.
        assertEquals(KeyboardLayoutImportError.UnsupportedFormat.INSTANCE,
                ((KeyboardLayoutJsonParseResult.Failure) newer).getError());
        // An object with neither layout nor layouts fails, and so does a root that is a bare
        // number.
        assertTrue(parse("{\"other\":1}") instanceof KeyboardLayoutJsonParseResult.Failure);
        assertTrue(parse("3") instanceof KeyboardLayoutJsonParseResult.Failure);
        // a non-numeric version is no version: the layouts array makes it a legacy object
        assertEquals(1, layouts(parse("{\"schemaVersion\":\"x\",\"layouts\":[{}]}")).size());
    }
}
