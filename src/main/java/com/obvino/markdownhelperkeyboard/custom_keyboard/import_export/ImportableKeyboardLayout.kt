/*
 * Turns the layouts of a parsed backup into the form that an import stores. fromExport drops every
 * export entry without a layout row and every key entry without a key. Each kind of mapping is
 * grouped into a LinkedHashMap, so iterating a map follows the backup's key order. Missing mapping
 * and spacer lists become empty lists, never null.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.LongPressFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepLongPressMappingEntity

/**
 * One layout read from a backup, in the shape KeyboardLayoutLoader4 stores: its keys (with keyId 0,
 * so the insert gives them new ids) and each mapping list keyed by the keyIdentifier of its key.
 */
class ImportableKeyboardLayout(
    val layout: CustomKeyboardLayout,
    val keys: ArrayList<KeyDefinition>,
    val flickMap: LinkedHashMap<String, List<FlickMapping>>,
    val circularFlickMap: LinkedHashMap<String, List<CircularFlickMapping>>,
    val twoStepFlickMap: LinkedHashMap<String, List<TwoStepFlickMapping>>,
    val longPressFlickMap: LinkedHashMap<String, List<LongPressFlickMapping>>,
    val twoStepLongPressMap: LinkedHashMap<String, List<TwoStepLongPressMappingEntity>>,
    val spacers: ArrayList<SpacerDefinition>
) {
    companion object {
        /** The backup's layouts that carry a layout row; entries without one are skipped. */
        @JvmStatic
        fun fromExport(layouts: List<KeyboardLayoutExportDto>): List<ImportableKeyboardLayout> =
            layouts.mapNotNull { dto ->
                val layout = dto.layout ?: return@mapNotNull null
                // After this filter, key is non-null in every kept entry, which is what the !!
                // calls below rely on. If two keys share a keyIdentifier, both stay in the key
                // list but each map keeps only the later key's mappings. For example, keys A, B, A
                // give three keys, and map A holds the third entry's flicks.
                val entries = dto.keysWithFlicks.orEmpty().filter { it.key != null }
                // Keys and spacers are placed in new ArrayLists, so the result does not share
                // those lists with the DTO.
                ImportableKeyboardLayout(
                    layout,
                    entries.mapTo(ArrayList()) { it.key!!.copy(keyId = 0) },
                    entries.associateTo(LinkedHashMap()) { it.key!!.keyIdentifier to it.flicks.orEmpty() },
                    entries.associateTo(LinkedHashMap()) { it.key!!.keyIdentifier to it.circularFlicks.orEmpty() },
                    entries.associateTo(LinkedHashMap()) { it.key!!.keyIdentifier to it.twoStepFlicks.orEmpty() },
                    entries.associateTo(LinkedHashMap()) { it.key!!.keyIdentifier to it.longPressFlicks.orEmpty() },
                    entries.associateTo(LinkedHashMap()) { it.key!!.keyIdentifier to it.twoStepLongPressFlicks.orEmpty() },
                    ArrayList(dto.spacers.orEmpty())
                )
            }
    }
}
