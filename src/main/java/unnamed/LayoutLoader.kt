/*
 * Runs one of three coroutine jobs against a view model: loading a layout into an editor's state,
 * deleting a layout unless it is still referenced, or saving a request. Each branch casts target
 * to the type it needs, so target must match the variant. The secondary constructors choose the
 * job: one fixes the save variant and carries the request, the other takes the variant from its
 * caller and passes no request. In the delete and save paths, cancellation is rethrown rather than
 * handled as a failure.
 */
package unnamed

import androidx.room.util.performSuspending
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.withKeyItems
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * [variant] に応じて、レイアウトの読み込み (0)、参照確認付きの削除 (1)、保存 (2) を行う。
 */
class LayoutLoader private constructor(
    private val variant: Byte,
    private val target: Any,
    private val request: SaveRequest?,
    private val id: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Always selects the else branch, the only one that reads the request.
     */
    constructor(viewModel: SaveViewModel, request: SaveRequest, requestId: Long) :
            this(2, viewModel, request, requestId)

    /**
     * The completion argument is ignored, and the layout id becomes the id each branch works on.
     */
    constructor(viewModel: CloseableStore, layoutId: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Byte) :
            this(variant, viewModel, null, layoutId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val viewModel = target as FlexibleLayoutEditor
                val repository = viewModel.repository
                val uiState = viewModel.stateFlow
                // Loading is flagged before the database reads, so the UI shows it while they
                // suspend.
                uiState.update { it.copy(isLoading = true) }
                // 名前が保存されていない場合は既定の名前を使う
                val name = (performSuspending(repository.keyboardDao.database, true, false, DatabaseQueryFunction(id, 13)) as String?)
                    ?: "名称未設定"
                // a cell grid's keys become the state's items, as the editor shows them, so a tapped key is found
                val layout: KeyboardLayout = repository.convertLayout(repository.observeKeyboardLayout(id).first()).withKeyItems()
                // The copy starts from the current state value, not the one set above, so changes
                // made during the reads are kept.
                val state = uiState.value.copy(
                    layoutId = id,
                    name = name,
                    layout = layout,
                    isLoading = false,
                    isRomaji = layout.isRomaji,
                    isDirectMode = layout.isDirectMode
                )
                uiState.value = state
                // The snapshot is taken from the same state object just published.
                viewModel.stateStore = CommonUtils2.toSnapshot(state)
            }
            1 -> {
                val viewModel = target as RepositoryViewModel
                val events = viewModel.events
                val repository = viewModel.repository
                // A failed usage lookup is logged and the layout is kept.
                val result = runCatching { repository.findUsage(id) }
                val error = result.exceptionOrNull()
                if (error != null) {
                    if (error is CancellationException) throw error
                    mj2.m(*arrayOf<Any?>(id))
                    return
                }
                val usage = result.getOrNull()
                // A null usage is treated like one with no references, and the layout is deleted;
                // with 3 references, for example, only DeleteEvent is sent.
                if (usage != null) {
                    val references = usage.references
                    if (references.isNotEmpty()) {
                        // 参照が残っている場合は削除せず確認を求める
                        mj2.h(*arrayOf<Any?>(id, references.size))
                        events.send(DeleteEvent(usage))
                        return
                    }
                }
                // Reached only when the lookup succeeded and found no references; LayoutDeleted is
                // sent after the delete returns.
                repository.deleteLayout(id)
                events.send(LayoutDeleted(id))
            }
            else -> {
                val viewModel = target as SaveViewModel
                val repository = viewModel.repository
                val uiState = viewModel.uiState
                // Clears the previous message, detail and error before saving, so an old error is
                // not shown during a new save.
                uiState.update { it.copy(message = null, detail = null, isSaving = true, error = null) }
                try {
                    repository.save(request as SaveRequest)
                    // Flush runs on the IO dispatcher, and only after save has returned.
                    withContext(Dispatchers.IO) { repository.flush() }
                    // 途中で別の要求が始まっていれば状態を更新しない
                    if (id == viewModel.activeRequestId) {
                        uiState.update {
                            it.copy(
                                pendingRequest = null,
                                message = null,
                                detail = null,
                                isSaving = false,
                                showDialog = false
                            )
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown before the general catch so a cancelled save is not reported as a
                    // storage error.
                    throw e
                } catch (e: Exception) {
                    // The same guard as on success: if request 5 fails after activeRequestId has
                    // become 6, the state that request 6 set is left untouched.
                    if (id == viewModel.activeRequestId) {
                        uiState.update { it.copy(isSaving = false, error = SaveError.STORAGE) }
                    }
                }
            }
        }
    }
}
