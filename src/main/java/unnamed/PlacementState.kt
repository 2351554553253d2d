package unnamed

/** What the layout editor is doing: nothing special, or placing a new key or a new spacer. */
interface PlacementState

/** No insertion is under way. */
object DefaultState : PlacementState

/** A new spacer of span is being placed, following policy. */
data class PlacingNewSpacer(val span: GridSpan, val policy: InsertPreference) : PlacementState
