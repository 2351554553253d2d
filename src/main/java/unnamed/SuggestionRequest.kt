package unnamed

/**
 * A request to update the suggestions for text (runImeStateUpdate): its status (idle or active),
 * its id and the time it was made.
 */
class SuggestionRequest(
    @JvmField val requestId: Long,
    @JvmField val createdAt: Long,
    @JvmField val text: String,
    @JvmField val status: Any,
)
