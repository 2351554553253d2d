package unnamed

/**
 * Value type pairing a span with a policy. Policies compare by identity.
 */
// Was PlacingNewKey.java: the editor's Kotlin code matches it in exhaustive whens on PlacementState
// and calls copy(policy = ...), which only a Kotlin data class gives.
data class PlacingNewKey(val span: GridSpan, val policy: InsertPreference) : PlacementState
