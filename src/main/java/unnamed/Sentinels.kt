package unnamed

/** Marker values that no emitted value can equal. */
object Sentinels {
    /** Stands for "no value seen yet". */
    @JvmField
    val UNSET = Any()
}
