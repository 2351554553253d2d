package unnamed

import java.io.IOException

/** No stream extractor could read the stream. */
class UnrecognizedStreamException(
    message: String?,
    cause: Throwable?,
    val contentIsMalformed: Boolean,
    val dataType: Int,
) : IOException(message, cause)
