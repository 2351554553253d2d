/*
 * Runs as two suspend steps chosen by kind. Kind 1 hands a fresh kind 0 instance to
 * Coroutines.repeatWhileStarted with the fragment. Kind 0 builds a Room flow over the shortcut
 * table and collects it into ApplyEntriesAction. invoke creates a new instance through create and
 * runs invokeSuspend once; a later resume of that instance reenters invokeSuspend with started
 * set.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutEditFragment

import androidx.room.coroutines.createFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for the physical-keyboard shortcut editor; [kind] selects between
 * observing the shortcut with [shortcutId] and launching that observation within the
 * fragment's lifecycle.
 */
@Suppress(
    "DEPRECATION",
    "OVERRIDE_DEPRECATION",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "NOTHING_TO_INLINE",
)
class ShortcutEditLoadCoroutine(
    val fragment: PhysicalKeyboardShortcutEditFragment,
    val shortcutId: Long,
    q: Continuation<*>?,
    val kind: Byte,
) : SuspendLambdaBase(2, q), Function2<Any?, Any?, Any?> {

    /**
     * False only on the first pass. It is set before the suspending call, so a resume skips setup
     * and only rethrows any failure.
     */
    var started: Boolean = false

    /**
     * On resume, getOrThrow rethrows a failure from the awaited call; otherwise the method returns
     * Unit.
     */
    override fun invokeSuspend(o: Result<Any?>): Any? {
        var result: Any? = UnitValue.INSTANCE
        val suspended = COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        o.getOrThrow()
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    o.getOrThrow()
                    // The array names the table whose changes make Room run the query for
                    // shortcutId again.
                    val flow = createFlow(
                        (fragment.shortcutViewModelLazy.value as PhysicalKeyboardShortcutListViewModel).repository.dao.database,
                        false,
                        arrayOf("physical_keyboard_shortcut_items"),
                        DatabaseQueryFunction(shortcutId, 14),
                    )
                    val dispatch = ApplyEntriesAction(24, null, fragment)
                    started = true
                    // COROUTINE_SUSPENDED is passed up to the caller; a collection that finishes
                    // without suspending yields Unit.
                    if (FlowOperators.collect(flow, dispatch, this) == suspended) {
                        result = suspended
                    }
                }
                result
            }

            else -> {
                if (started) {
                    if (started) {
                        o.getOrThrow()
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    o.getOrThrow()
                    val shell = ShortcutEditLoadCoroutine(fragment, shortcutId, null, 0)
                    started = true
                    // Same pattern for kind 1: a suspended repeatWhileStarted passes
                    // COROUTINE_SUSPENDED up, and a finished one yields Unit.
                    if (Coroutines.repeatWhileStarted(fragment, shell, this) == suspended) {
                        result = suspended
                    }
                }
                result
            }
        }
    }

    /**
     * The copy keeps fragment and shortcutId; kind 0 stays 0 and any other value becomes 1.
     */
    override fun create(o: Any?, q: Continuation<*>): Continuation<Unit> {
        return when (kind.toInt()) {
            0 -> {
                ShortcutEditLoadCoroutine(fragment, shortcutId, q, 0)
            }

            else -> {
                ShortcutEditLoadCoroutine(fragment, shortcutId, q, 1)
            }
        }
    }

    /**
     * A new instance per call means started begins false each time.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val coroutineScope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>

        return when (kind.toInt()) {
            0 -> {
                (create(coroutineScope, continuation) as ShortcutEditLoadCoroutine).invokeSuspend(Result.success(unit))
            }

            else -> {
                (create(coroutineScope, continuation) as ShortcutEditLoadCoroutine).invokeSuspend(Result.success(unit))
            }
        }
    }
}
