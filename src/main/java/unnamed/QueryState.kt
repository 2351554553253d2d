package unnamed

import java.util.TreeMap

/**
 * The values of a result list by position, with the range of its last change. keys is a live
 * view: removing from it removes the value.
 */
class ListStore {
    private val values = TreeMap<Int, List<Float>>()

    @JvmField
    var positionStart = 0

    @JvmField
    var itemCount = 0

    val keys: MutableSet<Int>
        get() = values.keys

    fun get(position: Int): List<Float>? = values[position]

    fun put(position: Int, value: List<Float>) {
        values[position] = value
    }

    fun remove(position: Int) {
        values.remove(position)
    }
}

/** A graph state that a transaction starts from: its result entries and their overrides. */
class GraphSnapshot(@JvmField val entries: Any?, @JvmField val overrides: Map<*, *>?)

/** A snapshot to apply on commit: each entry of entries is put into target. */
class BatchSnapshot(@JvmField val target: ListStore, @JvmField val entries: Map<*, *>)

/** The shared empty override entries. */
object EmptyEntries {
    @JvmField
    val instance: Map<Any?, Any?> = emptyMap()
}

/**
 * A change staged in a transaction: the store it applies to, the changed range, the new total
 * size, the captured values by position (null for absent), and the anchor position and value.
 */
class PendingChange(
    @JvmField val store: ListStore,
    @JvmField val positionStart: Int,
    @JvmField val itemCount: Int,
    @JvmField val totalSize: Int,
    @JvmField val dirty: Map<Any?, Any?>,
    @JvmField val anchor: Int,
    @JvmField val anchorValue: List<Float>?
)

/** An open graph transaction: the base it started from and what is staged for commit. */
class QueryState {
    @JvmField
    var base: GraphSnapshot? = null

    @JvmField
    var pending: PendingChange? = null

    @JvmField
    var snapshot: BatchSnapshot? = null
}

/** The path source and buffer saved when a path transaction opens, restored on commit. */
class PathSnapshot(@JvmField val source: PathSource?, @JvmField val buffer: PathBuffer?)

/** What a path query reads from. */
interface PathSource

/** Where a path query collects its result. */
interface PathBuffer
