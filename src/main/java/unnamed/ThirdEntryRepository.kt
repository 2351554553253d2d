package unnamed

/** The third store of deleteEntry: its rows are deleted through a statement on [dao]'s database. */
class ThirdEntryRepository(@JvmField val dao: EntryStore)
