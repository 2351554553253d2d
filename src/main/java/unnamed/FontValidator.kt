package unnamed

import java.io.EOFException

/**
 * Checks that a file is a single static TrueType or OpenType font that the keyboard can use, and
 * throws [FontException] with the reason otherwise.
 */
object FontValidator {
    /** The largest font file that is taken, in bytes. */
    const val MAX_SIZE: Long = 20L * 1024 * 1024

    fun check(length: Long, reader: FileBytesReader) {
        if (length <= 0L) {
            throw FontException(FontErrorCode.EMPTY)
        }
        if (length > MAX_SIZE) {
            throw FontException(FontErrorCode.TOO_LARGE)
        }
        try {
            val header = reader.read(0L, 12)
            when (String(header, 0, 4, Charsets.ISO_8859_1)) {
                "ttcf" -> throw FontException(FontErrorCode.COLLECTION)
                "wOFF", "wOF2" -> throw FontException(FontErrorCode.WEB_FONT)
                "OTTO", "true", "\u0000\u0001\u0000\u0000" -> {}
                else -> throw FontException(FontErrorCode.UNSUPPORTED_SIGNATURE)
            }
            val numTables = ((header[4].toInt() and 0xff) shl 8) or (header[5].toInt() and 0xff)
            if (numTables == 0 || 12L + 16L * numTables > length) {
                throw FontException(FontErrorCode.MALFORMED)
            }
            val records = reader.read(12L, 16 * numTables)
            for (i in 0 until numTables) {
                val at = i * 16
                val tag = String(records, at, 4, Charsets.ISO_8859_1)
                val offset = readUInt(records, at + 8)
                val size = readUInt(records, at + 12)
                if (offset + size > length) {
                    throw FontException(FontErrorCode.MALFORMED)
                }
                // A variable font carries an fvar table.
                if (tag == "fvar") {
                    throw FontException(FontErrorCode.VARIABLE)
                }
            }
        } catch (e: EOFException) {
            throw FontException(FontErrorCode.MALFORMED)
        }
    }

    private fun readUInt(bytes: ByteArray, at: Int): Long =
        ((bytes[at].toLong() and 0xff) shl 24) or ((bytes[at + 1].toLong() and 0xff) shl 16) or
            ((bytes[at + 2].toLong() and 0xff) shl 8) or (bytes[at + 3].toLong() and 0xff)
}
