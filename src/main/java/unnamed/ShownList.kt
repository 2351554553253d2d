package unnamed

/** The items a screen shows now; submit replaces them. */
class ShownList {
    var items: List<*> = emptyList<Any?>()

    fun submit(list: List<*>) {
        items = list
    }
}
