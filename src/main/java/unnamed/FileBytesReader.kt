package unnamed

import java.io.RandomAccessFile

/**
 * Reads byte ranges of an open font file for [FontValidator]. `kind` is the case number that the
 * caller passes with the file; it does not change how bytes are read.
 */
class FileBytesReader(private val file: RandomAccessFile, val kind: Byte) {

    /** The `count` bytes at `offset`; EOFException when the file ends first. */
    fun read(offset: Long, count: Int): ByteArray {
        val bytes = ByteArray(count)
        file.seek(offset)
        file.readFully(bytes)
        return bytes
    }
}
