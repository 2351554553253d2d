/*
 * Classifies a parsed JSON tree into a KeyboardBackupFormat by its shape alone, without building
 * any layout objects. A root array counts as legacy. A root object is checked for an integer
 * schemaVersion and a layouts array, then for legacy single-layout keys. Any other element,
 * including null and primitives, is Unsupported.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import kotlin.ranges.IntRange;

public final class KeyboardBackupFormatDetector {

    public static final KeyboardBackupFormatDetector INSTANCE = new KeyboardBackupFormatDetector();

    private KeyboardBackupFormatDetector() {
    }

    public final KeyboardBackupFormat detect(JsonElement element) {
        if (element instanceof JsonArray) {
            return KeyboardBackupFormat.LegacyV0Array;
        }
        if (element instanceof JsonObject) {
            return this.detectObject(element.getAsJsonObject());
        }
        return KeyboardBackupFormat.Unsupported;
    }

    private final KeyboardBackupFormat detectObject(JsonObject obj) {
        // A non-numeric string yields null here through asIntOrNull, so it is handled as if
        // schemaVersion were absent.
        JsonElement schemaVersionEl = obj.get("schemaVersion");
        // Only primitive values are considered as a schema version
        Integer schemaVersion = schemaVersionEl instanceof JsonPrimitive ? KeyboardBackupPipelineKt.asIntOrNull(schemaVersionEl) : null;

        // The range is inclusive, so versions 1 through 5 are accepted. For example, version 3
        // with layouts given as an object falls through to the rejection below.
        if (schemaVersion != null && new IntRange(1, 5).contains(schemaVersion)) {
            if (obj.get("layouts") instanceof JsonArray) {
                return KeyboardBackupFormat.VersionedV1;
            }
        }

        // A readable version that didn't match above, such as 0, 6, or a version without a layouts
        // array, is rejected rather than treated as legacy.
        if (schemaVersion != null) {
            return KeyboardBackupFormat.Unsupported;
        }

        if (obj.get("layouts") instanceof JsonArray) {
            return KeyboardBackupFormat.LegacyV0Object;
        }
        // Without a layouts array, either key marks a single layout stored at the root.
        if (obj.has("layout") || obj.has("keysWithFlicks")) {
            return KeyboardBackupFormat.LegacyV0Object;
        }

        return KeyboardBackupFormat.Unsupported;
    }
}
