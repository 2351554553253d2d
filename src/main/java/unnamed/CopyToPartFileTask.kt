package unnamed

import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Copies the picked document into the part file (FontDownloadCoroutine), feeding each byte to
 * digest; gives the size and the digest in lower-case hex. Stops when the request is superseded.
 */
internal class CopyToPartFileTask(
    private val cache: FontCache,
    private val uri: Uri,
    private val partFile: File,
    private val digest: MessageDigest,
    private val sequence: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Pair<Long, String> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Long, String> {
        var size = 0L
        val input = cache.resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { stream ->
            partFile.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = stream.read(buffer)
                    if (read < 0) break
                    scope.ensureActive()
                    cache.checkGeneration(sequence)
                    digest.update(buffer, 0, read)
                    output.write(buffer, 0, read)
                    size += read
                }
            }
        }
        return size to digest.digest().joinToString("") { "%02x".format(it) }
    }
}
