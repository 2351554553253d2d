package unnamed

import android.graphics.Bitmap
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The background half of an image commit (SuspendTaskLambda kind 6, run on Dispatchers.IO): writes
 * the bitmap as a PNG into the service's cache folder and returns the file, or null when it could
 * not be written. Guess: the callers show only a Bitmap in and a File? out.
 */
class ServiceTaskLambda(
    private val service: IMEService,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? =
        try {
            val dir = File(service.cacheDir, "images")
            dir.mkdirs()
            val file = File(dir, "image_" + System.currentTimeMillis() + ".png")
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            file
        } catch (e: java.io.IOException) {
            null
        }
}
