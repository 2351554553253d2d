/*
 * Runs suspending IME tasks on an IMEService: a repeat-delete loop, a guarded update of the
 * editor-ready flag, a guarded refresh of the physical-keyboard composition, and a background save
 * of a layout usage mode. The methods read and write the service's shared state, such as the input
 * string flow, the floating tail, and the session and request counters. Several of them return
 * early when that state no longer matches what the caller captured, so a stale coroutine changes
 * nothing. repeatDelete runs until its scope is cancelled or isDeleting turns false.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import com.obvino.core.domain.physical_keyboard.PhysicalCandidateCompositionSession
import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ImeCoroutineTask3 {

    /**
     * Each pass removes one character. While the input string has text, the character comes from
     * that string; otherwise it comes from the candidate selection, or from the editor through a
     * DEL key event. Example: with input "abc" and no floating tail, passes give "ab", then "a",
     * then "", and on that last pass one committed code point is deleted from the editor.
     */
    suspend fun repeatDelete(
        scope: CoroutineScope,
        service: IMEService,
        requestId: Long,
        source: DeleteKeySource,
    ) {
        try {
            // 削除キーが押されている間、64ms ごとに削除を繰り返す。
            while (scope.isActive && service.isDeleting.get()) {
                val value = service.inputStringState.inputString.value as String
                val isComposingTextEmpty = (service.floatingTail.get() as CharSequence).isEmpty()
                if (value.isEmpty()) {
                    // When the input string is empty but a floating tail is still shown, the loop
                    // stops instead of deleting editor text.
                    if (!isComposingTextEmpty) break
                    if (service.isCandidateSelectMode()) {
                        IMEService.handleCandidateDelete(service, source)
                        service.candidateHolder().selectedCandidate = null
                        // Only this branch calls finish for requestId.
                        service.deleteRequestTracker().finish(requestId)
                    } else {
                        if (service.isDeletedTextCaptureEnabled()) {
                            val textBeforeCursor =
                                service.readTextBeforeCursor(service.currentInputConnection)
                            if (textBeforeCursor.isNotEmpty()) {
                                // Captured text goes in at index 0, ahead of what earlier passes
                                // recorded, and only when a record exists.
                                service.deletedTextRecord?.text?.insert(
                                    0,
                                    textBeforeCursor
                                )
                            }
                        }
                        service.prepareDeleteKey()
                        service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                    }
                } else {
                    // dropLast removes one UTF-16 char, so a surrogate pair takes two passes.
                    val s = value.dropLast(1)
                    service.inputStringFlow.update { s }

                    // 入力が空になったら、確定してから元の入力分を削除する。
                    val shouldRemoveComposingSpaces = s.isEmpty() && isComposingTextEmpty
                    if (shouldRemoveComposingSpaces) {
                        // The commit and the delete share one batch edit, and endBatchEdit runs in
                        // finally even if either call throws.
                        service.beginBatchEdit()
                        try {
                            service.finishComposingText()
                            // value is the string before dropLast, so its whole length is removed
                            // after committing; for example, "a" gives 1.
                            val codePointsToDelete = value.codePointCount(0, value.length)
                            if (codePointsToDelete > 0) {
                                service.deleteSurroundingTextInCodePoints(
                                    codePointsToDelete,
                                    0,
                                )
                            }
                        } finally {
                            service.endBatchEdit()
                        }
                    }
                }
                // delay is cancellable, so cancelling the scope also ends the wait between passes.
                delay(64L)
            }
        } finally {
            // This runs on normal exit, on break and on cancellation, so these flags are reset in
            // every case.
            service.isDeleteKeyIdle.set(true)
            service.isDeleteRepeatFinished.set(true)
            service.onDeleteRepeatEnded()
        }
    }

    /**
     * Sets the ready flag and refreshes the view only while the session id, the session object and
     * the input connection all still match what the caller passed; any mismatch makes the call a
     * no-op.
     */
    suspend fun applyEditorSessionFlag(
        service: IMEService,
        sessionId: Long,
        session: InputSession,
        connection: InputConnection,
        flag: Boolean,
    ) {
        if (service.inputSessionId.get() != sessionId ||
            service.inputSession !== session ||
            service.currentInputConnection !== connection
        ) return
        service.isEditorSessionReady = flag
        service.refreshInputView()
    }

    suspend fun updatePhysicalComposition(
        service: IMEService,
        word: String,
        session: PhysicalCandidateCompositionSession,
        requestId: Long,
    ) {
        val cValue = service.lookupCandidateSpan(word)

        // All of these must hold before anything is shown: same session, input still equal to
        // word, keyboard connected, no selected or pending candidate, matching request id, live
        // conversion on, no text selection.
        if (service.physicalCompositionSession !== session ||
            service.inputStringState.inputString.value != word ||
            !service.isPhysicalKeyboardConnected.get() ||
            service.selectedCandidateIndex != -1 ||
            service.pendingCandidate != null ||
            service.requestCounter.get() != requestId ||
            (service.isLiveConversionOn) != true ||
            service.isSelectingText() ||
            !service.canShowPhysicalComposition()
        ) {
            return
        }
        val c4 = service.floatingTail.get() as CharSequence
        if (c4.isNotEmpty()) return
        val i =
            IMEService.buildComposition(word, cValue.first, cValue.second)
        // Nothing is shown when the built composition matches the current one.
        if (service.isCompositionUnchanged(word, i)) return

        service.showPhysicalComposition(word)
    }

    suspend fun recordLayoutUsage(
        tracker: LayoutUsageTracker,
        layoutId: Long,
        mode: KeyboardLayoutUsageMode,
    ) {
        // The mode is saved on Dispatchers.IO, and any failure leads to a call to mj2.m instead of
        // an exception.
        runCatching {
            val dataSource = tracker.repository.keyDao
            withContext(Dispatchers.IO) {
                dataSource.saveUsageMode(layoutId, mode)
            }
        }.onFailure {
            mj2.m(layoutId, mode)
        }
    }
}
