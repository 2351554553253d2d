/*
 * Downloads a font from a content Uri into a uniquely named ".part" file, checks it, then makes it
 * the cache's active font. A sequence number taken at the start is rechecked, with coroutine
 * cancellation, before each change to shared cache state. The old font is dropped under the
 * fetcher mutex before copying, and the new one is committed there after validation. Results
 * travel to the final CacheEvictor step through shared Ref holders.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class FontDownloadCoroutine(
    private val cache: FontCache,
    private val uri: Uri
) : suspend (CoroutineScope) -> LoadedFont {

    override suspend fun invoke(scope: CoroutineScope): LoadedFont {
        // Generate sequence number
        val sequence = synchronized(cache.lock) { cache.requestCounter.incrementAndGet() }

        // Create partial file
        val partFile = File(cache.fontStore().dir, UUID.randomUUID().toString() + ".part")
        // The name is recorded before any work, so cleanup can still find the file if a later step
        // throws.
        cache.partFileNames.add(partFile.name)

        // State shared with the cleanup step
        val savedFile = Ref.ObjectRef<File>()
        val committed = Ref.BooleanRef()

        try {
            // Drop the currently loaded font
            cache.fetcher.withLock {
                coroutineContext.ensureActive()
                cache.checkGeneration(sequence)
                val current = cache.activeManager
                cache.activeManager = null
                cache.fontStore().delete(
                    if (current != null) cache.fontStore().getFile(current.descriptor) else null
                )
                cache.onLoadedFontChanged(cache.handle?.id, null)
            }

            val name = cache.queryDisplayName(uri)
            coroutineContext.ensureActive()
            cache.checkGeneration(sequence)

            // SHA-256 digest and size
            val digest = MessageDigest.getInstance("SHA-256")
            // The copy returns a pair: the byte size first, then the SHA-256 hash.
            val sizeAndHash = cache.onIo(
                CopyToPartFileTask(cache, uri, partFile, digest, sequence, null)
            )

            // Verify partial download
            if (!partFile.isFile) {
                throw FontException(FontErrorCode.MALFORMED)
            }
            // The bytes are parsed before anything is committed, so a malformed download never
            // reaches the store.
            RandomAccessFile(partFile, "r").use { file ->
                ParsingUtils.validateFontFile(file.length(), SwitchFunction(file, 10.toByte()))
            }

            // File magic ("OTTO" vs TrueType)
            val type = if (FontCache.readTag(partFile) == "OTTO") "otf" else "ttf"
            val size = sizeAndHash.first
            val hash = sizeAndHash.second

            require(type == "ttf" || type == "otf")
            val entry = FontEntry(size, UUID.randomUUID().toString(), type, name, hash)

            // Store the font and load its typeface
            val loaded = cache.fetcher.withLock {
                coroutineContext.ensureActive()
                cache.checkGeneration(sequence)
                val file = cache.fontStore().commit(partFile, entry)
                // The committed file is recorded at once, so cleanup still sees it if typeface
                // loading or the later checks throw.
                savedFile.element = file
                val typeface = FontCache.loadTypeface(file)
                coroutineContext.ensureActive()
                cache.checkGeneration(sequence)
                val font = LoadedFont(sequence, entry, typeface, name)
                cache.activeManager = font
                cache.onLoadedFontChanged(cache.handle?.id, entry.id)
                font
            }
            // This flag is set only after the whole locked block finishes without throwing.
            committed.element = true
            return loaded
        } finally {
            // NonCancellable lets cleanup finish even when the download coroutine has been
            // cancelled.
            withContext(
                NonCancellable,
                CacheEvictor(cache, partFile, committed, sequence, savedFile)
            )
        }
    }
}
