/*
 * Collects one of the shortcut settings view model's flows for the fragment, as a suspend function
 * over a CoroutineScope. The kind byte fixed at construction picks both the flow and the
 * collector, and the completion argument is not stored.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ShortcutSettingCoroutine(
    private val fragment: ShortcutSettingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; every invoke starts a new collection exactly as run does.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run(): Unit {
        // kind selects the job: 0 collects the shortcut items, 1 collects the view model's events,
        // and any other value shows the screen's state.
        when (kind.toInt()) {
            0 -> {
                val count = fragment.getViewModel().repository.itemsFlow
                val collector = ShortcutCollector(fragment, 0)
                count.collect(collector)
            }

            1 -> {
                val keySymbols = fragment.getViewModel().events
                val collector = ShortcutCollector(fragment, 1)
                keySymbols.collect(collector)
            }

            else -> {
                val inputMode = fragment.getViewModel().uiState
                val collector = ShortcutAction(27, null, fragment)
                inputMode.collect(collector)
            }
        }
    }
}
