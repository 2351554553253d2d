package unnamed

/** The three entry stores that deleteEntry picks from by the request kind's position. */
class EntryRemover(@JvmField val daos: Triple<Any, Any, Any>)
