package unnamed

/**
 * The load state of one end of a paged list: idle, loading, or failed with an error.
 */
sealed class LoadStatus

/** Not loading; endOfPaginationReached tells whether more items can come from this end. */
data class IdleStatus(@JvmField val endOfPaginationReached: Boolean) : LoadStatus() {
    companion object {
        /** The state before any load: idle with more items possibly to come. */
        @JvmField
        val INITIAL: LoadStatus = IdleStatus(false)
    }
}

/** A load is running. */
object LoadingStatus : LoadStatus()

/** The last load failed with error. */
data class FailedStatus(@JvmField val error: Throwable) : LoadStatus()

/** Which end of the paged list a load is for. */
enum class LoadKind {
    REFRESH,
    PREPEND,
    APPEND
}

/** The load states of the three loads of one source. */
data class LoadStateSet(
    @JvmField val refresh: LoadStatus,
    @JvmField val prepend: LoadStatus,
    @JvmField val append: LoadStatus
)

/**
 * The merged load states shown to the list, with the states of the paging source and of the
 * remote mediator (null without one) they were merged from.
 */
data class CombinedStatus(
    @JvmField val refresh: LoadStatus,
    @JvmField val prepend: LoadStatus,
    @JvmField val append: LoadStatus,
    @JvmField val source: LoadStateSet,
    @JvmField val mediator: LoadStateSet?
)
