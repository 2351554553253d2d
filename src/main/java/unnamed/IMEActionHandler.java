/*
 * Routes callbacks from keyboard UI pieces into one shared IMEService: each instance holds the
 * service and a variant byte, and invoke casts its single argument to the type that variant
 * expects before calling service methods. Most variants return Unit, but variant 25 returns
 * whether an input method belongs to another package, variant 27 whether a session snapshot still
 * matches the current session, and the default branch returns a delay. Several variants write
 * shared service state, such as the pending composing text flow, the floating tail, the candidate
 * adapter selection and the floating resize flag. Other branches read that state later, so the
 * order of those writes matters.
 */
package unnamed;

import android.content.Intent;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.widget.PopupWindow;

import androidx.media3.exoplayer.ExoPlayer;

import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.core.data.floating_candidate.CandidateItem;
import com.obvino.core.domain.physical_keyboard.FloatingCandidateTailResolver;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

// Dispatches one of several IMEService callbacks, selected by variant.
public final class IMEActionHandler implements Function1 {
    /**
     * Chooses the branch in invoke. Values 0 to 27 each have their own case, and any other value,
     * including negative bytes, falls to the default branch.
     */
    public final byte variant;
    public final IMEService service;

    public IMEActionHandler(IMEService iMEService, byte variant) {
        this.variant = variant;
        this.service = iMEService;
    }

    /**
     * The argument is cast to the type the variant expects. A wrong type throws
     * ClassCastException, and a null argument where a Boolean or Integer is unboxed throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object input) {
        boolean matches = false;
        Unit unit = Unit.INSTANCE;
        IMEService iMEService = this.service;
        switch (this.variant) {
            case 0: {
                List list = (List) input;
                Set set = IMEService.SHARED_SET;
                // The false flag selects one of the two list update modes; variant 1 passes the
                // same list with true.
                iMEService.applyListUpdate(list, false);
                return unit;
            }
            case 1: {
                List list = (List) input;
                Set set = IMEService.SHARED_SET;
                iMEService.applyListUpdate(list, true);
                return unit;
            }
            case 2: {
                boolean enabled = (Boolean) input;
                Set set = IMEService.SHARED_SET;
                // Turns the glide decode special input mode on or off according to the Boolean
                // argument.
                iMEService.setSpecialInputMode(SpecialInputMode.QwertyGlideDecode, enabled);
                return unit;
            }
            case 3: {
                CandidateItem candidateItem = (CandidateItem) input;
                Set set = IMEService.SHARED_SET;
                // Candidates of type 52 are resolved only through their source id, and nothing is
                // committed here. When that id is null, the call does nothing.
                if (candidateItem.getCandidateType() == 52) {
                    Number sourceId = candidateItem.getSourceId();
                    if (sourceId != null) {
                        iMEService.selectCandidateBySourceId(sourceId.longValue());
                    }
                } else {
                    boolean composingActive = iMEService.isComposingActive();
                    MutableStateFlow pendingText = iMEService.pendingComposingText;
                    StateFlowHolder stateFlowHolder = iMEService.inputState;
                    // When composing is active and the input text is non-empty, the candidate
                    // takes the normal commit path instead of the floating-tail path below.
                    if (composingActive && ((CharSequence) stateFlowHolder.text.getValue()).length() > 0) {
                        iMEService.commitCandidate(candidateItem, false);
                    } else {
                        FloatingCandidateTailResolver floatingCandidateTailResolver = FloatingCandidateTailResolver.INSTANCE;
                        // The tail comes from the current input text and the candidate length
                        // masked with 255, so the length passed is always in 0..255; for example,
                        // 258 & 255 gives 2.
                        String resolveTail = floatingCandidateTailResolver.resolveTail((String) stateFlowHolder.text.getValue(), candidateItem.getLength_w2LRezQ() & 255);
                        String formulaFallbackText = candidateItem.getFormulaFallbackText();
                        if (formulaFallbackText == null) {
                            formulaFallbackText = candidateItem.getWord();
                        }
                        // The tail is stored before anything is committed, so later readers of
                        // floatingTail see it. For example, variant 17 skips auto-commit while the
                        // tail is non-empty.
                        iMEService.floatingTail.set(resolveTail);
                        // A non-empty tail becomes the new pending composing text and is handed to
                        // a launched task. An empty tail clears the pending text, records the last
                        // committed text and resets the service directly.
                        if (resolveTail.length() > 0) {
                            iMEService.commitText(formulaFallbackText, 1);
                            iMEService.finishComposingText();
                            iMEService.updateSuggestions(null, EmptyLists.INSTANCE);
                            Object current;
                            // This compare-and-set loop replaces the pending text atomically,
                            // retrying whenever another writer changed the flow between the read
                            // and the set.
                            do {
                                current = pendingText.getValue();
                            } while (!pendingText.compareAndSet(current, resolveTail));
                            CandidateListAdapter candidateListAdapter = iMEService.listAdapter;
                            // listAdapter must be set before a candidate is picked. If it is null,
                            // throwUninitialized is called and the branch ends by throwing.
                            if (candidateListAdapter != null) {
                                // Clears the adapter highlight and the service's selected index
                                // together, so both agree that nothing is selected.
                                candidateListAdapter.setSelectedPosition(-1);
                                iMEService.selectedCandidateIndex = -1;
                                // Launches a task in the service scope that receives the remaining
                                // tail; invoke returns without waiting for it.
                                BuildersKt.launch(iMEService.serviceScope, null, null, new ImeSuspendTask4(iMEService, resolveTail, null, (byte) 18), 3);
                            } else {
                                RuntimeChecks.throwUninitialized("listAdapter");
                                throw null;
                            }
                        } else {
                            // Only non-blank text is remembered as the last committed text, so
                            // committing whitespace keeps the previous value.
                            if (!StringsKt.isBlank(formulaFallbackText) && !StringsKt.isBlank(formulaFallbackText)) {
                                iMEService.lastCommittedText = formulaFallbackText;
                            }
                            iMEService.commitText(formulaFallbackText, 1);
                            iMEService.finishComposingText();
                            iMEService.updateSuggestions(null, EmptyLists.INSTANCE);
                            Object current;
                            do {
                                current = pendingText.getValue();
                            } while (!pendingText.compareAndSet(current, ""));
                            CandidateListAdapter candidateListAdapter = iMEService.listAdapter;
                            if (candidateListAdapter != null) {
                                candidateListAdapter.setSelectedPosition(-1);
                                iMEService.selectedCandidateIndex = -1;
                                // resetAfterCommit runs only on the empty-tail path; the tail path
                                // hands the follow-up work to the launched task instead.
                                iMEService.resetAfterCommit();
                            } else {
                                RuntimeChecks.throwUninitialized("listAdapter");
                                throw null;
                            }
                        }
                    }
                }
                return unit;
            }
            case 4: {
                String emoji = (String) input;
                Set set = IMEService.SHARED_SET;
                // An empty emoji is ignored.
                if (emoji.length() > 0) {
                    iMEService.commitEmoji(emoji);
                }
                return unit;
            }
            case 5: {
                ClipboardItem clipboardItem = (ClipboardItem) input;
                Set set = IMEService.SHARED_SET;
                // Passes the clipboard item to a coroutine launched in the service scope, so the
                // callback returns at once; variant 7 starts the same task.
                BuildersKt.launch(iMEService.serviceScope, null, null, new ClipboardSaveCoroutine(iMEService, clipboardItem, null, (byte) 2), 3);
                return unit;
            }
            case 6: {
                String tone = (String) input;
                Set set = IMEService.SHARED_SET;
                // The tone is stored on the service, announced and persisted first; only then are
                // the symbol keyboard views updated.
                iMEService.defaultEmojiSkinTone = tone;
                iMEService.onEmojiSkinToneChanged();
                PreferenceStore.saveDefaultEmojiSkinTone(tone);
                Iterable values = iMEService.keyboardStates.values();
                // Collects the floating symbol keyboard view of each keyboard state. The capacity
                // hint is the collection size, or 10 when values is not a Collection.
                ArrayList symbolKeyboards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                for (KeyboardState keyboardState : (Iterable<KeyboardState>) values) {
                    symbolKeyboards.add(keyboardState.views.floatingSymbolKeyboard);
                }
                FloatingKeyboardBinding floatingKeyboardBinding = iMEService.floatingKeyboardBinding;
                Object floatingSymbolKeyboard = floatingKeyboardBinding != null ? floatingKeyboardBinding.floatingSymbolKeyboard : null;
                // Adds the floating binding's keyboard when present, then drops nulls and
                // duplicates, so a view shared by several states receives the tone only once.
                Iterator iterator = CollectionsKt.distinct(CollectionsKt.filterNotNull(CollectionsKt.plus(symbolKeyboards, CollectionsKt.listOfNotNull(floatingSymbolKeyboard)))).iterator();
                while (iterator.hasNext()) {
                    ((CustomSymbolKeyboardView) iterator.next()).setDefaultEmojiSkinTone(tone);
                }
                return unit;
            }
            case 7: {
                ClipboardItem clipboardItem = (ClipboardItem) input;
                Set set = IMEService.SHARED_SET;
                BuildersKt.launch(iMEService.serviceScope, null, null, new ClipboardSaveCoroutine(iMEService, clipboardItem, null, (byte) 2), 3);
                return unit;
            }
            case 8: {
                String emoji = (String) input;
                Set set = IMEService.SHARED_SET;
                // Commits the emoji as variant 4 does.
                if (emoji.length() > 0) {
                    iMEService.commitEmoji(emoji);
                }
                return unit;
            }
            case 9: {
                boolean restoreComposing = (Boolean) input;
                Set set = IMEService.SHARED_SET;
                // Tears down macro state in a fixed order: the panel, the pending macro, the
                // released binding, the target and the active flag. This happens before any key
                // event is sent.
                iMEService.dismissMacroPanel();
                iMEService.pendingMacro = null;
                GeneratedMacroBinding generatedMacroBinding = iMEService.macroBinding;
                if (generatedMacroBinding != null) {
                    generatedMacroBinding.release();
                }
                iMEService.macroTarget = null;
                iMEService.macroActive = false;
                // The Boolean argument decides whether composing is also cleared after the macro
                // state is dropped.
                if (restoreComposing) {
                    iMEService.clearComposing(true);
                }
                // Sends a down-and-up pair for key code 112, then refreshes the view, the
                // selection state and the input view state.
                iMEService.sendDownUpKeyEvents(112);
                iMEService.refreshKeyboardView();
                iMEService.clearSelectionState();
                iMEService.updateInputViewState();
                return unit;
            }
            case 10: {
                String text = (String) input;
                Set set = IMEService.SHARED_SET;
                // Deletes the given text from the committed text on the after-cursor side.
                iMEService.performTextAction(new DeleteCommittedText(text, CursorSide.AfterCursor));
                return unit;
            }
            case 11: {
                Corner corner = (Corner) input;
                Set set = IMEService.SHARED_SET;
                // Corner ordinals 0 and 1 act only when corner actions are allowed, while 2 and 3
                // always act. Any other ordinal reports that no branch matched and returns null
                // instead of Unit.
                int ordinal = corner.ordinal();
                if (ordinal == 0) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleFirstCorner();
                    }
                } else if (ordinal == 1) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleSecondCorner();
                    }
                } else if (ordinal == 2) {
                    iMEService.handleThirdCorner();
                } else if (ordinal != 3) {
                    ErrorReporter.noBranchMatched();
                    return null;
                } else {
                    iMEService.handleFourthCorner();
                }
                return unit;
            }
            case 12: {
                Corner corner = (Corner) input;
                Set set = IMEService.SHARED_SET;
                // Ordinals 0 and 1 use the alternate handlers, gated as in variant 11. Ordinal 2
                // does nothing. Ordinal 3 resets the corner controller and refreshes the layout.
                int ordinal = corner.ordinal();
                if (ordinal == 0) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleFirstCornerAlt();
                    }
                } else if (ordinal == 1) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleSecondCornerAlt();
                    }
                } else if (ordinal != 2) {
                    if (ordinal == 3) {
                        iMEService.cornerController().reset();
                        IMEService.refreshLayout(iMEService, false, 3);
                    } else {
                        ErrorReporter.noBranchMatched();
                        return null;
                    }
                }
                return unit;
            }
            case 13: {
                Corner corner = (Corner) input;
                Set set = IMEService.SHARED_SET;
                // Same routing as variant 11, except that ordinal 3 also logs and then refreshes
                // the layout when refreshOnCornerAction equals Boolean.TRUE.
                int ordinal = corner.ordinal();
                if (ordinal == 0) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleFirstCorner();
                    }
                } else if (ordinal == 1) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleSecondCorner();
                    }
                } else if (ordinal == 2) {
                    iMEService.handleThirdCorner();
                } else if (ordinal == 3) {
                    Logger2.defaultValue.log(new Object[0]);
                    iMEService.handleFourthCorner();
                    if (RuntimeChecks.areEqual(iMEService.refreshOnCornerAction, Boolean.TRUE)) {
                        IMEService.refreshLayout(iMEService, false, 3);
                    }
                } else {
                    ErrorReporter.noBranchMatched();
                    return null;
                }
                return unit;
            }
            case 14: {
                Corner corner = (Corner) input;
                Set set = IMEService.SHARED_SET;
                // Same routing as variant 12.
                int ordinal = corner.ordinal();
                if (ordinal == 0) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleFirstCornerAlt();
                    }
                } else if (ordinal == 1) {
                    if (iMEService.isCornerActionAllowed()) {
                        iMEService.handleSecondCornerAlt();
                    }
                } else if (ordinal != 2) {
                    if (ordinal == 3) {
                        iMEService.cornerController().reset();
                        IMEService.refreshLayout(iMEService, false, 3);
                    } else {
                        ErrorReporter.noBranchMatched();
                        return null;
                    }
                }
                return unit;
            }
            case 15: {
                int tabIndex = (Integer) input;
                Set set = IMEService.SHARED_SET;
                // Dismisses open popups before selecting the tab, and records the switch as a user
                // tab click.
                iMEService.dismissPopups(false);
                iMEService.selectTab(tabIndex, TabSelectionReason.UserTabClick);
                return unit;
            }
            case 16: {
                View view = (View) input;
                Set set = IMEService.SHARED_SET;
                iMEService.dismissPopups(false);
                // Toggles the tab panel's expanded flag, then refreshes the layout so the new
                // state is shown.
                iMEService.tabPanelExpanded = !iMEService.tabPanelExpanded;
                IMEService.refreshLayout(iMEService, false, 3);
                return unit;
            }
            case 17: {
                Candidate2 candidate2 = (Candidate2) input;
                Set set = IMEService.SHARED_SET;
                iMEService.updateCandidateState();
                // Auto-commit requires all of these: it is enabled, suggestions exist, there is no
                // input text or floating tail, selection mode is off and composing is not locked.
                // For example, a pending tail of "x" blocks it, and popups are just dismissed.
                if (!iMEService.autoCommitEnabled || iMEService.suggestionList.isEmpty() || ((CharSequence) iMEService.inputState.text.getValue()).length() > 0 || ((CharSequence) iMEService.floatingTail.get()).length() > 0 || iMEService.isSelectionMode() || iMEService.isComposingLocked) {
                    iMEService.dismissPopups(true);
                } else {
                    iMEService.prepareCandidateCommit();
                    InputConnection currentInputConnection = iMEService.getCurrentInputConnection();
                    if (currentInputConnection != null) {
                        // Commits the candidate string straight through the input connection,
                        // skipping the commit when there is no connection; popups are dismissed
                        // either way.
                        currentInputConnection.commitText(candidate2.string, 1);
                    }
                    iMEService.dismissPopups(true);
                }
                return unit;
            }
            case 18: {
                ExoPlayer exoPlayer = (ExoPlayer) input;
                Set set = IMEService.SHARED_SET;
                // Keeps a reference to the given player on the service.
                iMEService.exoPlayer = exoPlayer;
                return unit;
            }
            case 19: {
                Side side = (Side) input;
                Set set = IMEService.SHARED_SET;
                // Sends key code 21 for Side.Left and 22 for any other side, as a down-and-up
                // pair.
                iMEService.sendDownUpKeyEvents(side == Side.Left ? 21 : 22);
                return unit;
            }
            case 20: {
                String textToShare = (String) input;
                Set set = IMEService.SHARED_SET;
                // Empty text opens no chooser and leaves the cursor where it is.
                if (!(textToShare.length() == 0)) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", textToShare);
                    Intent createChooser = Intent.createChooser(intent, "Share text via");
                    createChooser.setFlags(268435456);
                    iMEService.startActivity(createChooser);
                    InputConnection currentInputConnection = iMEService.getCurrentInputConnection();
                    if (currentInputConnection != null) {
                        // After the chooser starts, the cursor is collapsed to the current
                        // selection end, which drops any selected range. Missing extracted text or
                        // a negative end leaves the selection untouched.
                        ExtractedText extractedText = currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                        if (extractedText != null) {
                            int selectionEnd = extractedText.selectionEnd;
                            if (selectionEnd >= 0) {
                                // The batch edit groups finishing composing and moving the cursor
                                // into one update for the editor.
                                iMEService.beginBatchEdit();
                                iMEService.finishComposingText();
                                currentInputConnection.setSelection(selectionEnd, selectionEnd);
                                iMEService.endBatchEdit();
                            }
                        }
                    }
                }
                return unit;
            }
            case 21: {
                KeyEventSink keyEventSink = (KeyEventSink) input;
                Set set = IMEService.SHARED_SET;
                // The false flag selects one of the two sink modes; variant 22 passes the same
                // sink with true.
                iMEService.setKeyEventSink(keyEventSink, false);
                return unit;
            }
            case 22: {
                KeyEventSink keyEventSink = (KeyEventSink) input;
                Set set = IMEService.SHARED_SET;
                iMEService.setKeyEventSink(keyEventSink, true);
                return unit;
            }
            case 23: {
                FloatingKeyboardSize floatingKeyboardSize = (FloatingKeyboardSize) input;
                Set set = IMEService.SHARED_SET;
                // Only the latest requested size is kept. Requests arriving while a resize is
                // already scheduled overwrite it but post nothing new, so many size events in one
                // frame lead to a single post.
                iMEService.pendingFloatingSize = floatingKeyboardSize;
                if (!iMEService.floatingResizeScheduled) {
                    View contentView;
                    // The view to post on is the floating binding's root, else the popup's content
                    // view, else the window root. If none exists, the size stays pending and
                    // nothing is scheduled.
                    FloatingKeyboardBinding floatingKeyboardBinding = iMEService.floatingKeyboardBinding;
                    if (floatingKeyboardBinding != null) {
                        contentView = floatingKeyboardBinding.rootView;
                    } else {
                        PopupWindow popupWindow = iMEService.floatingPopupWindow;
                        if (popupWindow == null || (contentView = popupWindow.getContentView()) == null) {
                            ImeWindowBinding imeWindowBinding = iMEService.imeWindowBinding;
                            if (imeWindowBinding == null || (contentView = imeWindowBinding.rootLayout) == null) {
                                return unit;
                            }
                        }
                    }
                    // The flag is set before posting, so further calls in the same frame do not
                    // post again.
                    iMEService.floatingResizeScheduled = true;
                    contentView.postOnAnimation(new ImeActionRunnable(iMEService, (byte) 13));
                }
                return unit;
            }
            case 24: {
                FloatingKeyboardSize floatingKeyboardSize = (FloatingKeyboardSize) input;
                Set set = IMEService.SHARED_SET;
                // The pending size and scheduling flag are cleared before the size is applied, so
                // a request made during the apply can schedule a fresh frame.
                iMEService.pendingFloatingSize = null;
                iMEService.floatingResizeScheduled = false;
                iMEService.applyFloatingKeyboardSize(floatingKeyboardSize, true);
                return unit;
            }
            case 25: {
                InputMethodInfo inputMethodInfo = (InputMethodInfo) input;
                Set set = IMEService.SHARED_SET;
                // Returns true when the input method's package differs from this service's own
                // package.
                return Boolean.valueOf(!RuntimeChecks.areEqual(inputMethodInfo.getPackageName(), iMEService.getPackageName()));
            }
            case 26: {
                CursorMode cursorMode = (CursorMode) input;
                Set set = IMEService.SHARED_SET;
                IMEService.applyCursorMode(iMEService, cursorMode, 4);
                return unit;
            }
            case 27: {
                InputSessionSnapshot snapshot = (InputSessionSnapshot) input;
                Set set = IMEService.SHARED_SET;
                // The snapshot matches only when its session token and its input connection both
                // equal the current ones; the connection is compared by reference.
                if (snapshot.sessionToken == iMEService.inputSessionToken && snapshot.inputConnection == iMEService.getCurrentInputConnection()) {
                    matches = true;
                }
                return Boolean.valueOf(matches);
            }
            default: {
                DelayRequest delayRequest = (DelayRequest) input;
                Integer num = iMEService.customDelayMs;
                // Uses customDelayMs when set, or 300 otherwise; for example, a custom value of
                // -50 becomes 0, and null gives 300.
                long delay = num != null ? (long) num.intValue() : 300L;
                // Negative delays are clamped to zero.
                return Long.valueOf(delay < 0L ? 0L : delay);
            }
        }
    }
}
