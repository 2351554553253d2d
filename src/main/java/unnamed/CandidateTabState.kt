package unnamed

/**
 * Candidate tab order screen state: the tabs in display order and whether rows can be reordered
 * and removed.
 */
data class CandidateTabState(
    @JvmField val items: List<*> = emptyList<Any?>(),
    @JvmField val enabled: Boolean = false
) {
    @JvmField val tabs: List<*> = items
    @JvmField val reorderEnabled: Boolean = enabled
}
