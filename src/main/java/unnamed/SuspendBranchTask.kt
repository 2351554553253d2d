/*
 * run casts state to the type that its kind requires, so pairing a kind with the wrong state fails
 * with ClassCastException. Kinds 1 and 2 end by collecting a flow, so those calls stay suspended
 * for as long as the flow keeps emitting. Kind 0 clears the custom zero-query dictionary and emits
 * a confirmation message. Kind 3 runs a database write and then refreshes. Kind 4 emits false. Any
 * other kind inserts the default shortcuts only when the read finds no rows.
 */
package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.emysti.edou.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Runs one of several coroutine bodies, selected by [kind], against the captured [state].
 */
class SuspendBranchTask(
    private val kind: Byte,
    private val state: Any,
) {
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val host = state as CustomZeroQueryDictionaryViewModel
                host.repository.dao.clear()
                val message =
                    host.context
                        .getString(R.string.custom_zero_query_all_deleted)
                host._messages.emit(message)
            }
            1 -> {
                val host = state as RomajiOwner
                val valueStore = host.valueStore
                valueStore.initialize()
                // The Room flow reruns its query each time the gemma_prompt_template table is
                // invalidated, and each result goes to UiUpdateCollector.
                createFlow(
                        valueStore.repository.database,
                        false,
                        arrayOf("gemma_prompt_template"),
                        ByteTaskFunction(24) as (SQLiteConnection) -> Any?,
                    ).collect(UiUpdateCollector(host, 26))
            }
            2 -> {
                val host = state as ErrorMappingViewModel
                val controller = host.repository
                // The current snapshot is copied into the UI state before collecting starts, so
                // the screen is correct without waiting for an emission; restoreFailed is true
                // only for FontLoadResult.RESTORE_FAILED.
                val completionSnapshot = controller.state.value
                host.stateFlow.update { state ->
                    state.copy(
                        error = completionSnapshot.error,
                        loading = false,
                        restoreFailed = completionSnapshot.code == FontLoadResult.RESTORE_FAILED,
                    )
                }
                controller.state.collect(
                    UiUpdateCollector(host, 16),
                )
            }
            3 -> {
                val host = state as NgramRuleViewModel
                // The write runs on a writable connection inside a transaction, and refresh is
                // called only after that work completes.
                performSuspending(host.repository.dao.database, false, true, DispatchFunction(13) as (SQLiteConnection) -> Any?)
                host.refresher.refresh()
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val host = state as FlowCollector<Boolean>
                host.emit(false)
            }
            else -> {
                val host = state as DefaultSource
                val rows: List<*> =
                    performSuspending(host.dao.database, true, false, LabelProvider(28) as (SQLiteConnection) -> List<*>)
                val existing = !rows.isEmpty()
                // Defaults are seeded only into an empty table: zero rows leads to insertion,
                // while a single existing row skips it.
                if (existing) return
                host.insertDefaults(host.defaults)
            }
        }
    }
}

/**
 * Stores the given actions (RomajiMatch entries) as the shortcut list, in list order; the last
 * kind above calls it while shortcut_items has no row.
 */
internal suspend fun DefaultSource.insertDefaults(defaults: List<*>) {
    // All inserts share one writable transaction.
    performSuspending(dao.database, false, true) { connection ->
        val adapter = MultiEntityInsertionAdapter(19.toByte())
        // Each action's list index is stored as its position; for example, the third action is
        // saved with 2.
        defaults.forEachIndexed { index, action ->
            adapter.insert(connection, RomajiSource(0L, (action as RomajiMatch).key, index))
        }
    }
}
