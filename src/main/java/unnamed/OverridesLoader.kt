package unnamed

/**
 * The result is typed Any?, so callers must cast it according to the variant they passed.
 */
class OverridesLoader(
    private val store: KeyboardOverrideStore, private val variant: Byte,
) {

    // Variant 0 loads the action overrides, any other value the placement overrides
    suspend operator fun invoke(): Any? =
        when (variant.toInt()) {
            0 -> {
                val query = USet.observe(
                    store.actionOverrides.database,
                    false,
                    arrayOf("sumire_special_key_action_overrides"),
                    ExportJob(4.toByte())
                )
                SuspendUtils.await(query)
            }

            else -> {
                // Same steps as variant 0, but with the placement database, its table name and a
                // different ExportJob argument.
                val query = USet.observe(
                    store.placementOverrides.database,
                    false,
                    arrayOf("sumire_special_key_placement_overrides"),
                    ExportJob(5.toByte())
                )
                SuspendUtils.await(query)
            }
        }
}
