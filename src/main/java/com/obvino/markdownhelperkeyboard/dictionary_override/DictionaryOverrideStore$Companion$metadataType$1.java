/*
 * Subclasses Gson's TypeToken so Gson can be given the DictionaryOverrideMetadata type at runtime.
 */
package com.obvino.markdownhelperkeyboard.dictionary_override;

import com.google.gson.reflect.TypeToken;

import unnamed.DictionaryOverrideMetadata;

public final class DictionaryOverrideStore$Companion$metadataType$1 extends TypeToken<DictionaryOverrideMetadata> {
}
