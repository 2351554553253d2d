package unnamed

/**
 * The input a stream extractor reads: the data source, the read position (starting at position)
 * and the peek position relative to it; length is the stream's length, or -1 when unknown.
 */
class MediaInput(val source: MediaDataSource, var position: Long, val length: Long) {
    var peekPosition: Int = 0
}
