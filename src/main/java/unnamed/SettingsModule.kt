package unnamed

import kotlin.coroutines.Continuation

/**
 * The block SettingsStartupTask variants 2 and 3 run with withContext(Dispatchers.IO) before a
 * settings screen is used: it prepares the screen's settings data, fetching the repositories that
 * AppPreferenceManager holds until first use, so that the screen does not fetch them on the main
 * thread. Called as (scope, continuation); it never suspends.
 */
class SettingsModule(
    @JvmField val initializer: AppPreferenceManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        initializer.shortcutRepository.get()
        initializer.wordRepository.get()
        return Unit
    }
}
