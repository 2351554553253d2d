package unnamed

/** A viewport hint sent when the list accesses an item, as opposed to the initial hint. */
open class PageEventImpl : PageHint()
