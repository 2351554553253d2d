/*
 * A two-argument bound function reference whose invoke picks one of thirteen behaviours by kind
 * and casts the stored receiver to the type that branch needs. Most branches forward to a
 * fragment, view model, controller or IMEService. Case 1 computes flick-input text, case 3 builds
 * a styled composing string, and case 4 performs a guarded correction commit through the editor's
 * InputConnection. The kind must match the receiver and argument types given at construction, or a
 * ClassCastException follows.
 */
package unnamed;

import android.text.SpannableString;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.ViewModelKt;

import com.obvino.core.R;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.core.domain.flick.FlickTextSelection;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DictionaryPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.shortcut_toolbar_size.ShortcutToolbarSizeSettingFragment;
import com.obvino.tenkey.extensions.CharExtensionKt;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

public final class ReceiverFunction extends FunctionReferenceImpl implements Function2 {
    // Selects which bound function this instance stands for.
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, and kind alone selects the
     * branch in invoke.
     */
    public ReceiverFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Only case 4 sets committed, and it stays false on each early exit of that case.
        boolean committed = false;
        switch (this.kind) {
            case 0: {
                List items = (List) first;
                boolean enabled = (Boolean) second;
                // Calling getClass() on an argument serves as a null check: a null throws
                // NullPointerException before any work.
                items.getClass();
                DictionaryPreferenceFragment fragment = (DictionaryPreferenceFragment) this.receiver;
                int state = DictionaryPreferenceFragment.$stable;
                fragment.onDictionaryListChanged(items, enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                InputState state = (InputState) first;
                FlickTextSelection selectedKey = (FlickTextSelection) second;
                state.getClass();
                selectedKey.getClass();
                ((Composer) this.receiver).getClass();

                boolean toggled = state.toggled;
                boolean shift = state.shift;
                boolean caps = state.caps;
                String preedit = state.preedit;
                String typed = selectedKey.getText();
                // A null or empty key text ends at NoChange.INSTANCE below.
                if (typed != null) {
                    if (typed.length() <= 0) {
                        typed = null;
                    }
                    if (typed != null) {
                        if (typed.length() != 1) {
                            // Multi-character text is joined to the preedit by HashUtils.concat,
                            // and the shift state is reset to two nulls.
                            return new ReplacementResult(typed, selectedKey.isFlick(), HashUtils.concat(preedit, typed), new FlickShiftState(null, null));
                        }
                        char ch = StringsKt.first(typed);
                        String extended;
                        // Chaining through getNextInputChar applies only to a plain tap with caps
                        // off, no toggled shift, and a non-empty preedit. Otherwise the character
                        // goes through HashUtils.appendChar.
                        if (!selectedKey.isFlick() && !caps && (!shift || !toggled) && preedit.length() != 0) {
                            // If a next character comes back, it replaces the last preedit
                            // character, so preedit "ka" with next X becomes "kX"; a null result
                            // appends ch instead.
                            Character next = CharExtensionKt.getNextInputChar(StringsKt.last(preedit), ch);
                            if (next == null) {
                                extended = (new StringBuilder()).append(preedit).append(ch).toString();
                            } else {
                                String removedLastChar = StringsKt.dropLast(preedit, 1);
                                extended = (new StringBuilder()).append(removedLastChar).append(next).toString();
                            }
                        } else {
                            extended = HashUtils.appendChar(ch, preedit);
                        }

                        FlickShiftState nextShift;
                        // A flick or caps gives (TRUE, TRUE), shift together with toggled gives
                        // (TRUE, FALSE), and anything else gives (FALSE, FALSE).
                        if (!selectedKey.isFlick() && !caps) {
                            if (shift && toggled) {
                                nextShift = new FlickShiftState(Boolean.TRUE, Boolean.FALSE);
                            } else {
                                nextShift = new FlickShiftState(Boolean.FALSE, Boolean.FALSE);
                            }
                        } else {
                            nextShift = new FlickShiftState(Boolean.TRUE, Boolean.TRUE);
                        }

                        return new ReplacementResult(typed, selectedKey.isFlick(), extended, nextShift);
                    }
                }
                return NoChange.INSTANCE;
            }
            case 2: {
                ClipboardItem item = (ClipboardItem) first;
                ClipboardCallback callback = (ClipboardCallback) second;
                item.getClass();
                callback.getClass();
                ClipboardController controller = (ClipboardController) this.receiver;
                // A call made while busy or disabled does nothing and still returns Unit.
                if (!controller.busy && !controller.disabled) {
                    // Each accepted request gets the next counter value, which is handed to
                    // ClipboardResultCallback together with the controller.
                    long requestId = controller.requestCounter + 1L;
                    controller.requestCounter = requestId;
                    // busy is set before the handler runs, and nothing in this branch clears it
                    // again.
                    controller.busy = true;
                    KeyboardBaseView editableBar = controller.historyView;
                    // historyView may be null; both view updates are skipped in that case.
                    if (editableBar != null) {
                        editableBar.setEditAvailable(false);
                    }

                    ClipboardHistoryView busyIndicator = controller.historyView;
                    if (busyIndicator != null) {
                        busyIndicator.setBusy(true);
                    }

                    controller.itemHandler.apply(item, callback, new ClipboardResultCallback(requestId, controller));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                String prefix = (String) first;
                String conv = (String) second;
                prefix.getClass();
                conv.getClass();
                IMEService service = (IMEService) this.receiver;
                Set sharedSet = IMEService.SHARED_SET;
                service.getClass();
                SpannableString spannable = new SpannableString(prefix + conv);
                // The span covers only the conv part: with prefix "ab" and conv "cde", it runs
                // from 2 to 5.
                int start = prefix.length();
                int prefixLength = prefix.length();
                int end = conv.length() + prefixLength;
                int color;
                // The custom color is used only when the flag is exactly TRUE and a color is set;
                // a null flag counts as off.
                if (Intrinsics.areEqual(service.customComposingColorEnabled, Boolean.TRUE)) {
                    Integer customColor = service.customComposingTextColor;
                    if (customColor != null) {
                        color = customColor;
                    } else {
                        color = service.getColor(R.color.char_in_edit_color);
                    }
                } else {
                    color = service.getColor(R.color.char_in_edit_color);
                }

                service.applyComposingSpan(spannable, start, end, color,
                        Intrinsics.areEqual(service.customComposingColorEnabled, Boolean.TRUE) ? service.customComposingUnderlineColor : null);
                return spannable;
            }
            case 4: {
                String source = (String) first;
                String replacement = (String) second;
                source.getClass();
                replacement.getClass();
                IMEService service = (IMEService) this.receiver;
                Set sharedSet = IMEService.SHARED_SET;
                // With no ready service or no connection, the result is false.
                if (service.isInputConnectionReady()) {
                    InputConnection connection = service.getCurrentInputConnection();
                    if (connection != null) {
                        // The key pairs the current session counter with the selection counter, so
                        // the correction origin counts only at the same position.
                        CompositionKey destination = new CompositionKey(((AtomicLong) service.sessionTracker.sessionCounter).get(), service.selectionCounter.get());
                        EdouCorrectionOrigin uiState = (EdouCorrectionOrigin) service.correctionOrigin;
                        boolean matches;
                        // A selected source must equal the editor's selection. An unselected
                        // source must equal the text just before the cursor, with no selection
                        // present.
                        if (uiState != null && uiState.destination.equals(destination) && uiState.source.equals(source)) {
                            if (uiState.selected) {
                                CharSequence selectedText = connection.getSelectedText(0);
                                matches = Intrinsics.areEqual(selectedText != null ? selectedText.toString() : null, source);
                            } else {
                                CharSequence textBeforeCursor = connection.getTextBeforeCursor(source.length(), 0);
                                if (Intrinsics.areEqual(textBeforeCursor != null ? textBeforeCursor.toString() : null, source)) {
                                    CharSequence selectedText = connection.getSelectedText(0);
                                    matches = selectedText == null || selectedText.length() == 0;
                                } else {
                                    matches = false;
                                }
                            }
                        } else {
                            matches = false;
                        }

                        // An unmatched request at a new key is only recorded and returns false; a
                        // second request at the same key proceeds without a match.
                        if (!matches && !Intrinsics.areEqual(service.lastCorrectionKey, destination)) {
                            service.lastCorrectionKey = destination;
                        } else {
                            if (service.hasComposingText()) {
                                // If finishing the composing text fails, nothing is inserted and
                                // false is returned.
                                if (!service.finishComposingText()) {
                                    return committed;
                                }
                                service.clearComposingState("e dou correction insert");
                                ComposingHelper helper = service.composingHelper;
                                if (helper != null) {
                                    helper.reset();
                                }
                                service.compositionMode = CompositionMode.COMMITTED;
                            }
                            // The batch edit groups the optional deletion and the insertion, and
                            // finally ends it even when an exception is thrown.
                            connection.beginBatchEdit();
                            commit: {
                                try {
                                    // A matched source that is not selected is removed before the replacement goes in.
                                    if (matches && uiState != null && !uiState.selected
                                            && !connection.deleteSurroundingText(source.length(), 0)) {
                                        // A failed deletion leaves the block, so committed stays
                                        // false and the correction state is kept.
                                        break commit;
                                    }
                                    committed = service.commitText(replacement, 1);
                                } finally {
                                    connection.endBatchEdit();
                                }
                                if (committed) {
                                    // After a successful commit, the origin and the last key are
                                    // cleared so they cannot match again.
                                    service.correctionOrigin = null;
                                    service.lastCorrectionKey = null;
                                    service.onCorrectionCommitted();
                                }
                            }
                        }
                    }
                }
                return committed;
            }
            case 5: {
                CandidateList candidateList = (CandidateList) first;
                String inputCommand = (String) second;
                candidateList.getClass();
                inputCommand.getClass();
                IMEService service = (IMEService) this.receiver;
                Set sharedSet = IMEService.SHARED_SET;
                // Any earlier candidate job is cancelled first, so at most one launched by this
                // branch is running.
                Job job = service.candidateJob;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }

                // An empty command only cancels, and candidateJob still refers to the cancelled
                // job.
                if (inputCommand.length() != 0) {
                    service.candidateJob = BuildersKt.launch(service.serviceScope, null, null, new CoroutineBlock2(service, candidateList, inputCommand, null, (byte) 26), 3);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ClipboardHistoryItem request = (ClipboardHistoryItem) first;
                boolean enabled = (Boolean) second;
                request.getClass();
                ClipboardHistoryViewModel viewModel = (ClipboardHistoryViewModel) this.receiver;
                viewModel.getClass();
                // The work is launched in the view model's scope, and this returns without waiting
                // for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CoroutineTask((byte) 4, null, viewModel, request, enabled), 3);
                return Unit.INSTANCE;
            }
            case 7: {
                kotlin.jvm.functions.Function1 candidate = (kotlin.jvm.functions.Function1) first;
                // Cases 7 and 8 are identical and return whatever CandidateSelector.select returns
                // for the given continuation.
                return CandidateSelector.select((Continuation) second, candidate, (CandidateProvider) this.receiver);
            }
            case 8: {
                kotlin.jvm.functions.Function1 candidate = (kotlin.jvm.functions.Function1) first;
                return CandidateSelector.select((Continuation) second, candidate, (CandidateProvider) this.receiver);
            }
            case 9: {
                // The first argument may be any Number, and only its int value is used.
                int index = ((Number) first).intValue();
                boolean enabled = (Boolean) second;
                ((ShortcutToolbarSizeSettingFragment) this.receiver).applyToolbarHeight(index, enabled);
                return Unit.INSTANCE;
            }
            case 10: {
                int index = ((Number) first).intValue();
                boolean enabled = (Boolean) second;
                ((ShortcutToolbarSizeSettingFragment) this.receiver).applyIconSize(index, enabled);
                return Unit.INSTANCE;
            }
            case 11: {
                // Case 11 and the default branch differ only in the byte passed to KeyLookup: 21
                // here and 22 there.
                long id = ((Number) first).longValue();
                String text = (String) second;
                text.getClass();
                MacroEditorViewModel viewModel = (MacroEditorViewModel) this.receiver;
                viewModel.getClass();
                viewModel.updateItem(id, new KeyLookup(text, (byte) 21));
                return Unit.INSTANCE;
            }
            default: {
                // The default branch serves every kind above 11, as well as negative kinds.
                long id = ((Number) first).longValue();
                String text = (String) second;
                text.getClass();
                MacroEditorViewModel viewModel = (MacroEditorViewModel) this.receiver;
                viewModel.getClass();
                viewModel.updateItem(id, new KeyLookup(text, (byte) 22));
                return Unit.INSTANCE;
            }
        }
    }
}
