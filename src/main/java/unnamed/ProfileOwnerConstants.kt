package unnamed

/**
 * The window density helper that a kind 29 DispatchHolder picks from SDK 34 on; VALUE is its one
 * instance (below 34 the holder takes ModeResolver.EMPTY).
 */
object ProfileOwnerConstants {
    @JvmField
    val VALUE: ProfileOwnerConstants = this
}
