/*
 * Reads one result from one of two override tables by building a Room observation flow over that
 * table and suspending until its first emission, so each call returns a one-time snapshot rather
 * than a live stream.
 */
package unnamed

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.first

class OverridesLoader(
    private val store: KeyboardOverrideStore, private val variant: Byte,
) {

    // Variant 0 loads the action overrides, any other value the placement overrides
    suspend operator fun invoke(): Any? =
        when (variant.toInt()) {
            0 -> {
                val query = createFlow(
                    store.actionOverrides.database,
                    false,
                    arrayOf("sumire_special_key_action_overrides"),
                    ExportJob(4.toByte())
                )
                // first() stops collecting after one value, so later table changes are not
                // observed.
                query.first()
            }

            else -> {
                val query = createFlow(
                    store.placementOverrides.database,
                    false,
                    arrayOf("sumire_special_key_placement_overrides"),
                    ExportJob(5.toByte())
                )
                query.first()
            }
        }
}
