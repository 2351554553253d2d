/*
 * Drains a TextEditTracker's pending queue for generation rev. For each item it reads the editor
 * text on the dispatcher, then aborts if the item is stale, the generation changed, or the editor
 * changed while the selection no longer matches. Otherwise it calls onSettled and polls until the
 * text changes. A change with a common selection text triggers imeAction and moves on to the next
 * item; otherwise onCommit runs, each remaining item is settled, and the loop ends. The finally
 * block resets the shared tracker state and runs the saved history callbacks only if this run
 * still matches the current generation and did not abort.
 */
package unnamed

import android.view.inputmethod.InputConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class PrefetchLoopCoroutine(
    val fsm: TextEditTracker,
    val rev: Long,
) {

    suspend fun run() {
        with(fsm) {
            val queue = pendingQueue
            // Cleared when the loop stops early, so the queued callbacks are dropped.
            var runCallbacks = true

            try {
                outer@ while (queue.isNotEmpty()) {
                    val item = queue.removeFirst()
                    pendingEdit = item
                    notified = false
                    // Both values are captured before the suspending read, so changes made during
                    // that read are caught right after it.
                    val generation = generationProvider().toLong()
                    val checkpoint = editorProvider().toLong()
                    val editor: InputConnection = item.connection
                    val before = withContext(dispatcher) { TextSnapshot.read(editor) }
                    if (!isCurrent(item, rev) ||
                        generationProvider().toLong() != generation ||
                        (editorProvider().toLong() != checkpoint && !matchesSelection(before))
                    ) {
                        runCallbacks = false
                        break
                    }
                    notified = true
                    onSettled()
                    val stamp = generationProvider().toLong()
                    if (!isCurrent(item, rev)) {
                        runCallbacks = false
                        break
                    }
                    var after = if (before != null) {
                        withContext(dispatcher) { TextSnapshot.read(editor) }
                    } else {
                        null
                    }
                    // Poll the editor until its state changes, for at most 32 rounds.
                    var loops = 0
                    while (before != null &&
                        after == before &&
                        isCurrent(item, rev) &&
                        generationProvider().toLong() == stamp &&
                        loops++ < 32
                    ) {
                        delay(16L)
                        after = withContext(dispatcher) { TextSnapshot.read(editor) }
                    }
                    if (isCurrent(item, rev) && generationProvider().toLong() == stamp) {
                        if (before != null && after != null && after != before) {
                            val text = TextEditTracker.commonSelectionText(before, after)
                            if (text != null) {
                                // An empty common text skips the action but still counts as
                                // handled, so the loop moves on to the next item.
                                if (text.isNotEmpty()) {
                                    imeAction(text, item.target)
                                }
                                pendingEdit = null
                                notified = false
                                continue
                            }
                        }
                        onCommit()
                        while (queue.isNotEmpty()) {
                            // A stale leftover item stops the whole run and suppresses the
                            // callbacks.
                            if (!isCurrent(queue.removeFirst(), rev)) {
                                runCallbacks = false
                                break@outer
                            }
                            onSettled()
                        }
                        break
                    }
                    if (isCurrent(item, rev)) {
                        onCommit()
                    }
                    runCallbacks = false
                    break
                }
            } finally {
                // Only the run matching the tracker's current generation cleans up, so a
                // superseded loop leaves a newer run's queue and job untouched.
                if (rev == fsm.generation) {
                    queue.clear()
                    job = null
                    pendingEdit = null
                    notified = false
                    val pending = history.toList()
                    history.clear()
                    if (runCallbacks) {
                        pending.forEach { callback -> callback() }
                    }
                }
            }
        }
    }
}
