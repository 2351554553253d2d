/*
 * Turns a parsed JSON tree into a list of layout DTOs. It first asks the format detector for the
 * shape, then hands off to one Gson-based reader per shape. Every supported shape yields Success,
 * with an empty list when Gson gives null, and only Unsupported yields Failure. The object readers
 * call getAsJsonObject without checking, relying on detect having already matched an object shape.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.ErrorReporter;
import com.google.gson.Gson;
import unnamed.HiltUtils;
import com.google.gson.JsonArray;
import unnamed.EmptyLists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class KeyboardBackupParser {

    public static final KeyboardBackupParser INSTANCE = new KeyboardBackupParser();

    private KeyboardBackupParser() {
    }

    /**
     * The same gson instance reaches every reader, so its registered adapters decide how each DTO
     * is built.
     */
    public final KeyboardLayoutJsonParseResult parse(
            JsonElement element,
            Gson gson
    ) {
        KeyboardBackupFormat format = KeyboardBackupFormatDetector.INSTANCE.detect(element);
        switch (format) {
            case LegacyV0Array:
                return parseLegacyArray(element, gson);
            case LegacyV0Object:
                return parseLegacyObject(element.getAsJsonObject(), gson);
            case VersionedV1:
                return parseVersionedV1(element.getAsJsonObject(), gson);
            case Unsupported:
                return new KeyboardLayoutJsonParseResult.Failure(
                        KeyboardLayoutImportError.UnsupportedFormat.INSTANCE
                );
            // None of the four current constants reach this branch; only a constant added to the
            // enum without a case here would.
            default:
                ErrorReporter.fail();
                return null;
        }
    }

    private final KeyboardLayoutJsonParseResult parseLegacyArray(JsonElement element, Gson gson) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // KeyboardLayoutExportDto elements rather than untyped maps.
        Type type = new TypeToken<List<KeyboardLayoutExportDto>>() { }.getType();
        List layouts = (List) gson.fromJson(element, TypeToken.get(type));
        return new KeyboardLayoutJsonParseResult.Success(layouts == null ? EmptyLists.EMPTY : layouts);
    }

    /**
     * Reached only for root objects without a readable schemaVersion. A layouts array takes
     * priority over the single-layout keys when both are present.
     */
    private final KeyboardLayoutJsonParseResult parseLegacyObject(JsonObject obj, Gson gson) {
        JsonElement layoutsElement = obj.get("layouts");
        if (layoutsElement instanceof JsonArray) {
            Type type = new TypeToken<List<KeyboardLayoutExportDto>>() { }.getType();
            List layouts = (List) gson.fromJson(layoutsElement, TypeToken.get(type));
            return new KeyboardLayoutJsonParseResult.Success(layouts != null ? layouts : EmptyLists.EMPTY);
        }

        // A single layout stored directly in the root object
        KeyboardLayoutExportDto layout = (KeyboardLayoutExportDto) gson.fromJson(obj, TypeToken.get(KeyboardLayoutExportDto.class));
        // A root such as one holding only a layout key becomes a one-element list.
        return new KeyboardLayoutJsonParseResult.Success(layout != null ? HiltUtils.listOf(layout) : EmptyLists.EMPTY);
    }

    private final KeyboardLayoutJsonParseResult parseVersionedV1(JsonObject obj, Gson gson) {
        KeyboardLayoutExportFileDto file = (KeyboardLayoutExportFileDto) gson.fromJson(obj, TypeToken.get(KeyboardLayoutExportFileDto.class));
        List layouts;
        // Falls back to the empty list when Gson yields no file object or no layouts list.
        if (file == null || (layouts = file.getLayouts()) == null) {
            layouts = EmptyLists.EMPTY;
        }
        return new KeyboardLayoutJsonParseResult.Success(layouts);
    }
}
