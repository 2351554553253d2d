package unnamed

/** A value made on first use and kept (the navigation arguments of a fragment). */
interface ValueSource {
    fun getValue(): Any
}
