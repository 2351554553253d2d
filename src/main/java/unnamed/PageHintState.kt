package unnamed

/** Holds the DispatchHolder whose SharedSlots a page-hint sink (DispatchHolder.applyPageEvent) updates. */
class PageHintState(@JvmField val dispatcher: DispatchHolder)
