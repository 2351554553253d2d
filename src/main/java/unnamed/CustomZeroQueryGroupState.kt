package unnamed

/**
 * The state of one zero-query group screen: the group's lookup key, its candidates in their
 * order, and the search text typed above the list.
 */
data class CustomZeroQueryGroupState(
    @JvmField val groupId: String,
    @JvmField val items: List<RecordItem>,
    @JvmField val query: String,
)
