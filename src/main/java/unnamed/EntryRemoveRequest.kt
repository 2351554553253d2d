package unnamed

/** A request to delete an entry; [kind]'s position names the store. */
class EntryRemoveRequest(@JvmField val kind: Enum<*>)
