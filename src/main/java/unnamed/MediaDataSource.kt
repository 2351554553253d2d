package unnamed

/** A source of media bytes that a MediaInput reads from. */
interface MediaDataSource
