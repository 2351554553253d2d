package unnamed

/** The status of a suggestion request (SuggestionRequest.status): no suggestions to show, or suggestions for its text. */
enum class SuggestionStatus {
    IdleStatus,
    ActiveStatus
}
