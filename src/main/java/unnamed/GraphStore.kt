package unnamed

/**
 * The working state of a path query: an index of found nodes, the edges between them, forward
 * and backward lookup caches, the queue of nodes still to visit, the visited set, the id
 * allocator and a step counter.
 */
class GraphStore {
    @JvmField
    val index = DecoderIndex()

    @JvmField
    val edges = ArrayList<Any?>()

    @JvmField
    val forwardCache = HashMap<Any?, Any?>()

    @JvmField
    val backwardCache = HashMap<Any?, Any?>()

    @JvmField
    val pendingQueue = DecoderQueue()

    @JvmField
    val visited = HashSet<Any?>()

    @JvmField
    val idStrategy = IdSlots()

    @JvmField
    var counter = 0
}

/** The nodes found so far, by id. */
class DecoderIndex {
    private val nodes = HashMap<Int, Any?>()

    fun resetAll() {
        nodes.clear()
    }
}

/** The nodes waiting to be visited, in order. */
class DecoderQueue {
    private val items = ArrayDeque<Any?>()

    fun reset() {
        items.clear()
    }
}

/** Hands out node ids from nextId; slots counts the uses of each id. */
class IdSlots {
    @JvmField
    var nextId = 1

    @JvmField
    val slots: Any = IntArray(16)
}
