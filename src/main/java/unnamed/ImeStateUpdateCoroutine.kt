/*
 * Applies one suggestion request to the keyboard UI. It first clears the gate's pending flag under
 * the gate's lock and logs the request. A move from idle to active with text shows the suggestion
 * area, pushes the text to the visible input view, and switches key labels and states. Then, by
 * status: idle hides the area and resets keys only when no input is pending; active shows or hides
 * the area and loads suggestions. If loading fails, the text may be committed, but only when this
 * request is still the latest. lastStatus carries the status from one call to the next, and the
 * transition check reads it.
 */
package unnamed

import android.view.View
import com.obvino.core.domain.state.InputMode
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.StateFlow
import unnamed.SuggestionStatus.ActiveStatus
import unnamed.SuggestionStatus.IdleStatus

import java.util.concurrent.CancellationException

suspend fun runImeStateUpdate(
    service: IMEService,
    lastStatus: ValueHolder,
    binding: ImeWindowBinding,
    request: SuggestionRequest
) {
    // The gate object is also the lock, so the closed check and the write happen together with
    // respect to other code synchronized on it.
    val gate = service.suggestionGate
    // Clear the pending flag unless the gate is closed
    synchronized(gate) {
        if (!gate.closed) {
            gate.pending = false
        }
    }
    val status = request.status
    val text = request.text
    Logger2.debug(
        request.requestId,
        request.createdAt,
        text,
        service.pendingInput,
        lastStatus.value,
        status
    )

    // When suggestions are blocked, the whole transition block is skipped, but the status branch
    // below still runs.
    if (!service.isSuggestionBlocked) {
        val previousStatus = lastStatus.value
        // Runs only on the change itself. Example: previous Idle, status Active, text "a" runs it;
        // previous Active skips it.
        if (previousStatus == IdleStatus && status == ActiveStatus && text.isNotEmpty()) {
            service.cancelKeyRepeat(false)
            service.isSuggestionVisible = true
            service.updateSuggestionVisibility(true)
            // Floating branch: isFloatingMode is true and the stack is empty or ends in false.
            // When the stack ends in true, none of these three branches animates.
            if (service.floatingModeStack.snapshot().isEmpty() && service.isFloatingMode == true ||
                service.floatingModeStack.snapshot().isNotEmpty() &&
                !service.floatingModeStack.snapshot().last() &&
                service.isFloatingMode == true
            ) {
                service.floatingKeyboardBinding?.let {
                    service.animateSuggestionView(it.suggestionRecyclerView, true)
                }
            } else if (service.floatingModeStack.snapshot().isEmpty() &&
                (binding.keyboardView.visibility == View.VISIBLE ||
                    binding.gojuonView.visibility == View.VISIBLE ||
                    binding.customKeyboardView.visibility == View.VISIBLE ||
                    binding.sumireKeyboardView.visibility == View.VISIBLE ||
                    binding.qwertyView.visibility == View.VISIBLE)
            ) {
                if (!service.isSuggestionBlocked) {
                    service.animateSuggestionView(binding.mainList, true)
                }
            } else if (service.floatingModeStack.snapshot().isNotEmpty() &&
                !service.floatingModeStack.snapshot().last() &&
                (binding.keyboardView.visibility == View.VISIBLE ||
                    binding.gojuonView.visibility == View.VISIBLE ||
                    binding.customKeyboardView.visibility == View.VISIBLE ||
                    binding.sumireKeyboardView.visibility == View.VISIBLE ||
                    binding.qwertyView.visibility == View.VISIBLE)
            ) {
                // Docked keyboard with a stack ending in false: the main list is animated in
                // without the blocked check.
                service.animateSuggestionView(binding.mainList, true)
            }

            // isFloatingMode is nullable; null counts as not floating and updates the main input
            // view.
            if (service.isFloatingMode == true) {
                service.floatingKeyboardBinding?.let {
                    service.updateFloatingKeyboard(it, text)
                }
            } else {
                service.updateInputView(binding, text)
            }
            // Key state 1 is set for the katakana toggle while a composition is active. The idle
            // branch sets it back to 0.
            service.isKatakanaToggleActive = true
            service.setKeyState(1, "katakana_toggle_key")

            val qwertyMode = service.tenKeyQwertyMode.mode.value
            // Japanese romaji QWERTY gets fixed space and return labels. English in either QWERTY
            // mode only gets "done" on return.
            if (qwertyMode == TenKeyQWERTYMode.TenKeyQWERTYRomaji &&
                service.currentInputMode == InputMode.ModeJapanese
            ) {
                service.imeWindowBinding?.let {
                    val view = it.qwertyView
                    view.setSpaceKeyText("\u5909\u63db")
                    view.setReturnKeyText("\u78ba\u5b9a")
                }
            } else if (service.tenKeyQwertyMode.mode.value == TenKeyQWERTYMode.TenKeyQWERTY &&
                service.currentInputMode == InputMode.ModeEnglish ||
                service.tenKeyQwertyMode.mode.value == TenKeyQWERTYMode.TenKeyQWERTYRomaji &&
                service.currentInputMode == InputMode.ModeEnglish
            ) {
                service.imeWindowBinding?.let {
                    it.qwertyView.setReturnKeyText("done")
                }
            }

            // Runs only while the QWERTY view is visible. Enter goes to state 5, and space-convert
            // turns on only in Japanese.
            if (binding.qwertyView.visibility == View.VISIBLE) {
                service.prepareQwertyConversion()
                service.enterKeyState = 5
                service.setKeyState(5, "enter_key")
                if (service.currentInputMode == InputMode.ModeJapanese) {
                    service.isSpaceConvertActive = true
                    service.setKeyState(1, "space_convert_key")
                }
            }
        }
    }

    when (status) {
        IdleStatus -> {
            Logger2.debug("suggestion idle")
            // Candidate mode is cleared even when input is still pending.
            service.setCandidateMode(CandidateMode.NONE)
            var inputCleared = true
            // With pending input left, the reset is skipped, and refreshKeyState gets false as its
            // second argument.
            if (service.pendingInput.get().isEmpty()) {
                service.isSuggestionVisible = false
                // The floating view hides only when not blocked. The docked list hides only if it
                // is currently visible.
                if (service.isFloatingMode == true) {
                    if (!service.isSuggestionBlocked) {
                        service.floatingKeyboardBinding?.let {
                            service.animateSuggestionView(it.suggestionRecyclerView, false)
                        }
                    }
                } else if (binding.mainList.visibility == View.VISIBLE) {
                    service.animateSuggestionView(binding.mainList, false)
                }
                if (binding.qwertyView.visibility == View.VISIBLE) {
                    service.resetQwertyKeyLabels()
                }

                val qwertyMode = service.tenKeyQwertyMode.mode.value
                // Restores the idle labels. The return label comes from returnKeyLabel(true) in
                // Japanese and returnKeyLabel(false) in English.
                if (qwertyMode == TenKeyQWERTYMode.TenKeyQWERTYRomaji &&
                    service.currentInputMode == InputMode.ModeJapanese
                ) {
                    service.imeWindowBinding?.let {
                        val view = it.qwertyView
                        view.setSpaceKeyText("\u7a7a\u767d")
                        view.setReturnKeyText(service.returnKeyLabel(true))
                    }
                } else if (service.tenKeyQwertyMode.mode.value == TenKeyQWERTYMode.TenKeyQWERTY &&
                    service.currentInputMode == InputMode.ModeEnglish ||
                    service.tenKeyQwertyMode.mode.value == TenKeyQWERTYMode.TenKeyQWERTYRomaji &&
                    service.currentInputMode == InputMode.ModeEnglish
                ) {
                    val label = service.returnKeyLabel(false)
                    service.imeWindowBinding?.let {
                        it.qwertyView.setReturnKeyText(label)
                    }
                }
                service.hideSuggestionArea(binding)
                service.isKatakanaToggleActive = false
                service.setKeyState(0, "katakana_toggle_key")
                service.selectedSuggestionIndex = 0
            } else {
                inputCleared = false
            }
            // The second argument tells whether the idle reset above ran.
            service.refreshKeyState(false, inputCleared)
        }

        ActiveStatus -> {
            // Blocked suggestions count as no text, so the area is hidden, not shown.
            val hasText = text.isNotEmpty() && !service.isSuggestionBlocked
            service.cancelKeyRepeat(false)
            service.isSuggestionVisible = hasText
            service.updateSuggestionVisibility(hasText)
            // True only when the stack is non-empty and its last entry is true; an empty stack
            // gives false.
            val lastFloating = service.floatingModeStack.snapshot().lastOrNull() == true
            val keyboardShown = binding.keyboardView.visibility == View.VISIBLE ||
                binding.gojuonView.visibility == View.VISIBLE ||
                binding.customKeyboardView.visibility == View.VISIBLE ||
                binding.sumireKeyboardView.visibility == View.VISIBLE ||
                binding.qwertyView.visibility == View.VISIBLE
            // Example: text, stack ending in false, isFloatingMode null and a visible keyboard
            // shows the area. No text with a visible keyboard hides it; otherwise the area is left
            // as is.
            if (hasText && !lastFloating && service.isFloatingMode != true && keyboardShown) {
                service.showSuggestionArea(binding)
            } else if (!hasText && keyboardShown) {
                service.hideSuggestionArea(binding)
            }
            try {
                // The physical composition update runs only after suggestions load without
                // throwing, and only when a session exists.
                service.loadSuggestions(text, binding)
                // a composition typed on the physical keyboard shows its live conversion
                service.physicalCompositionSession?.let { ImeCoroutineTask3().updatePhysicalComposition(service, text, it, request.requestId) }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being handled as a load
                // failure.
                throw e
            } catch (e: Exception) {
                Logger2.error(request.requestId, request.createdAt, text)
                // On failure, commit the text if this request is still the latest one
                val latest = service.suggestionState
                // Under the state's lock, compares the current flow value with this request by
                // equality.
                val isLatest = synchronized(latest) {
                    (latest.state as StateFlow<*>).value == request
                }
                // Every check must hold: text non-empty and equal to the current input,
                // committable, and auto-commit exactly true (null fails).
                if (isLatest &&
                    request.text.isNotEmpty() &&
                    service.inputState.text.value == request.text &&
                    service.isCommittable(request.text) &&
                    service.autoCommitEnabled == true
                ) {
                    service.commitSuggestionText(request.text)
                }
            }
        }
    }

    // An empty active request counts as idle for the next comparison
    lastStatus.value = if (status == ActiveStatus && text.isEmpty()) IdleStatus else status
}
