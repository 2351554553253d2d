package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The settings search entries of the home screen, loaded off the main thread for the
 * frequent-settings screens (kind 1: the add sheet, kind 2: the editor).
 */
class SettingsLoader(
    private val context: Context,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> List<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<Any?> =
        (SettingsSearchCoroutine(context, HomeTabMode.NEW_HOME, null, 2) as suspend () -> Any?)() as List<Any?>
}
