package unnamed

/** A hint from the list's viewport about which items are shown, which drives loading. */
open class PageHint
