package unnamed

/** How candidates of one character type are marked in the candidate strip; key is what is stored. */
enum class CandidateLineStyle(val key: String) {
    UNDERLINE("underline"),
    NONE("none"),
}
