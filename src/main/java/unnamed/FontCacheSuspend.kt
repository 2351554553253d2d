package unnamed

import android.net.Uri
import android.os.CancellationSignal
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The suspending steps of the font store (FontCache) that the font download and apply jobs call. */

internal suspend fun <T> FontCache.onIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/** The display name of the picked document, or "" when it gives none. */
internal suspend fun FontCache.queryDisplayName(uri: Uri): String = withContext(Dispatchers.IO) {
    val query = DisplayNameQuery(this@queryDisplayName, uri, null)
    val cursorAsCloseable = object : SingleArgFunction {
        override fun invoke(obj: Any?): Any? = obj
    }
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        query.apply(CancellationSignal(), cursorAsCloseable, continuation)
    } as String
}

/** Applies the picked font (the local font screen's apply). */
internal suspend fun FontCache.load(request: LoadedFont) = FontApplyCoroutine(this, request).apply()

/** Drops the picked font without applying it. */
internal suspend fun FontCache.remove(request: LoadedFont) = FontApplyCoroutine(this, request).release()
