package unnamed

/**
 * State of the candidate order override screen: the input text and scope being edited, the
 * candidates in their current order, the saved overrides, whether a lookup is running, and a
 * one-shot message shown as a toast and then cleared.
 */
data class CandidateOrderUiState(
    @JvmField val text: String = "",
    @JvmField val scope: CandidateOrderScope = CandidateOrderScope.EXACT_INPUT,
    @JvmField val candidates: List<*> = emptyList<Any?>(),
    @JvmField val savedOrders: List<SavedCandidateOrder> = emptyList(),
    @JvmField val loading: Boolean = false,
    @JvmField val message: String? = null
) {
    // Other names the screen reads the same values under.
    @JvmField val reading: String = text
    @JvmField val mode: CandidateOrderScope = scope
    @JvmField val items: List<*> = candidates

    companion object {
        /**
         * Copy for Java callers. A set bit i in mask keeps field i (in constructor order) from
         * state and ignores the matching argument, so mask 31 replaces only the message.
         */
        @JvmStatic
        fun copyWith(
            state: CandidateOrderUiState,
            text: String?,
            scope: CandidateOrderScope?,
            candidates: List<*>?,
            savedOrders: List<SavedCandidateOrder>?,
            loading: Boolean,
            message: String?,
            mask: Int
        ): CandidateOrderUiState = CandidateOrderUiState(
            if (mask and 1 != 0) state.text else text!!,
            if (mask and 2 != 0) state.scope else scope!!,
            if (mask and 4 != 0) state.candidates else candidates!!,
            if (mask and 8 != 0) state.savedOrders else savedOrders!!,
            if (mask and 16 != 0) state.loading else loading,
            if (mask and 32 != 0) state.message else message
        )

        @JvmStatic
        fun copy(
            state: CandidateOrderUiState,
            text: String?,
            scope: CandidateOrderScope?,
            candidates: List<*>?,
            savedOrders: List<SavedCandidateOrder>?,
            loading: Boolean,
            message: String?,
            mask: Int
        ): CandidateOrderUiState = copyWith(state, text, scope, candidates, savedOrders, loading, message, mask)
    }
}
