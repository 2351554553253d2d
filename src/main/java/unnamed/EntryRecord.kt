package unnamed

/** The stored entry that deleteEntry removes, by its row id. */
class EntryRecord(@JvmField val id: Long)
