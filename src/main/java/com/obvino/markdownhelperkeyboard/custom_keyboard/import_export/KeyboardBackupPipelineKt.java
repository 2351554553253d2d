/*
 * Holds helpers for reading backup JSON, notably a lenient integer reader the detector uses for
 * schemaVersion.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

import unnamed.MultiTypeCallback;
import com.google.gson.JsonElement;
import unnamed.StringUtils;
import unnamed.Failure;

public final class KeyboardBackupPipelineKt {

    /**
     * Any exception from getAsInt, such as one for a non-numeric string, is caught and turned into
     * null, so callers only need a null check.
     */
    static final Integer asIntOrNull(JsonElement element) {
        Object result;
        try {
            result = element.getAsInt();
        } catch (Throwable e) {
            result = new Failure(e);
        }

        return (Integer) (result instanceof Failure ? null : result);
    }

    // Inline-only helper: a direct call with a non-blank name is rejected
    private static final <T extends Enum<T>> T enumValueOrNull(String name) {
        if (name != null && !StringUtils.isBlank(name)) {
            MultiTypeCallback.throwUnsupported("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
        }
        // A null or blank name returns null without throwing.
        return null;
    }
}
