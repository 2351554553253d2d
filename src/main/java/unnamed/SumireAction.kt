package unnamed

/** What a Sumire special key direction does: its default action, or a chosen key action. */
enum class SumireKind {
    DEFAULT,
    KEY_ACTION,
}

/** The action of one direction; extra names the key action when kind is KEY_ACTION. */
data class SumireAction(val kind: SumireKind = SumireKind.DEFAULT, val extra: String? = null)
