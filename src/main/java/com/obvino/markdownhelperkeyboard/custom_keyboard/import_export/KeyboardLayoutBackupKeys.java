/*
 * Defines the key under which a layouts backup is stored and the set of keys accepted as XML
 * payload keys, which holds only that same key.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class KeyboardLayoutBackupKeys {
    public static final KeyboardLayoutBackupKeys INSTANCE = new KeyboardLayoutBackupKeys();
    public static final String KEYBOARD_LAYOUTS_BACKUP = "keyboard_layouts_backup";
    /**
     * This literal repeats KEYBOARD_LAYOUTS_BACKUP, so renaming the key means changing both.
     */
    private static final Set<String> KNOWN_XML_PAYLOAD_KEYS = SetsKt.setOf("keyboard_layouts_backup");

    private KeyboardLayoutBackupKeys() {
    }

    public final Set<String> getKNOWN_XML_PAYLOAD_KEYS() {
        return KNOWN_XML_PAYLOAD_KEYS;
    }
}
