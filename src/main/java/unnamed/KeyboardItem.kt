package unnamed

/** One keyboard type offered for choosing: its id and the label shown for it. */
data class KeyboardItem(val id: String, val label: String)
