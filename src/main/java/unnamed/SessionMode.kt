package unnamed

/** How conversions run: each on its own, or in one incremental session that keeps its state. */
enum class SessionMode {
    DEFAULT,
    INCREMENTAL_SESSION,
}
