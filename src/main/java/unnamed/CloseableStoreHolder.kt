package unnamed

/** Closes closeable when its flow signals (UiUpdateCollector kind 18). */
class CloseableStoreHolder(private val closeable: AutoCloseable) {
    fun close(signal: Unit) {
        closeable.close()
    }
}
