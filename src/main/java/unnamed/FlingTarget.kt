package unnamed

/** A scrolling view that a fling controller drives: start a fling, stop it, and scale scrolls. */
interface FlingTarget {
    fun flingScroll(f: Float): Boolean

    fun stopScroll()

    fun getVerticalScrollFactor(): Float
}
