/*
 * Rebuilds a layout's circular flick maps so that, for one input mode, the lower slots of each
 * eligible key hold only what the user overrides specify. Eligible keys are non-special
 * CIRCULAR_FLICK keys with a non-blank label, identified by keyId or by label when keyId is null.
 * Overrides are narrowed to that mode, those identifiers and the lower slots, then grouped per
 * identifier. Each entry of a matched map has its lower slots cleared before the key's overrides
 * are written. The result is a copy of the layout carrying the rebuilt map.
 */
package unnamed

import com.obvino.custom_keyboard.data.CircularFlickDirection
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.KeyboardInputMode
import com.obvino.custom_keyboard.data.KeyboardLayout

/**
 * 円形フリックキーのスロット4〜6だけを、入力モードごとの上書き設定で置き換える。
 */
object CircularFlickLayouts {

    /**
     * Only these directions are ever cleared or written; overrides for any other direction are
     * dropped by the filter below.
     */
    val lowerFlickSlots: Set<CircularFlickDirection> = setOf(
        CircularFlickDirection.SLOT_4,
        CircularFlickDirection.SLOT_5,
        CircularFlickDirection.SLOT_6
    )

    fun applyCircularFlickOverrides(
        layout: KeyboardLayout,
        mode: KeyboardInputMode,
        overrides: List<CircularFlickSlot>
    ): KeyboardLayout {
        // Overrides whose identifier is not in this set are discarded, so stale overrides for keys
        // missing from this layout have no effect.
        val replaceableKeyIds = layout.keys
            .filter { !it.isSpecialKey && it.label.isNotBlank() && it.keyType == KeyType.CIRCULAR_FLICK }
            .map { it.keyId ?: it.label }
            .toSet()
        val targetOverrides = overrides.filter {
            it.mode == mode &&
                    it.identifier in replaceableKeyIds &&
                    it.direction in lowerFlickSlots
        }

        val updatedFlickMaps = layout.circularFlickKeyMaps.toMutableMap()
        val overridesByKeyId = targetOverrides.groupBy { it.identifier }
        layout.keys.forEach { key ->
            if (key.isSpecialKey || key.label.isBlank() || key.keyType != KeyType.CIRCULAR_FLICK) return@forEach
            val keyId = key.keyId ?: key.label
            // The map is looked up by keyId first and then by label, and keys found under neither
            // are left alone; overrides are still matched by keyId, so a key with keyId "k1"
            // stored under its label "あ" takes the overrides for "k1".
            val mapKey = when {
                updatedFlickMaps.containsKey(keyId) -> keyId
                updatedFlickMaps.containsKey(key.label) -> key.label
                else -> return@forEach
            }
            val entrySlotOverrides = overridesByKeyId[keyId].orEmpty()
            val existingEntries = updatedFlickMaps[mapKey].orEmpty()
            updatedFlickMaps[mapKey] = existingEntries.map { entry ->
                entry.toMutableMap().apply {
                    // Clearing happens even when the key has no overrides, so such a key ends with
                    // slots 4 to 6 empty.
                    lowerFlickSlots.forEach { remove(it) }
                    // Overrides apply in list order, so when two overrides target the same
                    // direction the later one wins.
                    entrySlotOverrides.forEach { slot ->
                        val flickAction = when (slot.type) {
                            CircularFlickPickerType.NONE -> null
                            // Null or empty text yields no action, which leaves the slot empty;
                            // otherwise the text is passed as both arguments of the input action.
                            CircularFlickPickerType.INPUT -> slot.text
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { FlickAction.Input(it, it) }
                            CircularFlickPickerType.EMOJI -> FlickAction.Action(KeyAction.ShowEmojiKeyboard, "絵")
                            CircularFlickPickerType.JAPANESE -> FlickAction.Action(KeyAction.SwitchToKanaLayout, "かな")
                            CircularFlickPickerType.ENGLISH -> FlickAction.Action(KeyAction.SwitchToEnglishLayout, "英")
                            CircularFlickPickerType.NUMBER -> FlickAction.Action(KeyAction.SwitchToNumberLayout, "数")
                            CircularFlickPickerType.NEXT_IME -> FlickAction.Action(KeyAction.SwitchToNextIme, "IME")
                            CircularFlickPickerType.NEXT_TAB -> FlickAction.Action(KeyAction.MoveCustomKeyboardTab, "⇄")
                        }
                        // Removing also drops an action that an earlier override in the list put
                        // in the same slot.
                        if (flickAction == null) {
                            remove(slot.direction)
                        } else {
                            put(slot.direction, flickAction)
                        }
                    }
                }.toMap()
            }
        }

        return layout.copy(circularFlickKeyMaps = updatedFlickMaps)
    }
}
