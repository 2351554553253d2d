package unnamed

/** Takes each viewport hint of a paged list and keeps the ones that should drive loading. */
interface PageHintSink {
    fun applyPageEvent(event: PageHint)
}
