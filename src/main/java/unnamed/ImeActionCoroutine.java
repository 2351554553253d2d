/*
 * One suspend-lambda class carries five different coroutine bodies, and the label chooses between
 * them. Label 0 delivers a finished audio recording to a media panel, 1 applies a translation
 * result, 2 commits a text macro result into the editor, 3 applies a loaded custom keyboard
 * layout, and 4 reads the current selection and posts it as a task. Each constructor fixes the
 * label and stores its inputs in receiver, firstArg and secondArg, whose types depend on the
 * label. invoke builds a fresh copy through create and runs its body at once; no body suspends,
 * and each returns Unit. Labels 1 and 2 drop results whose requestId no longer matches the
 * service's latest request.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

public final class ImeActionCoroutine extends SuspendLambdaBase implements Function2 {
    /**
     * Selects which body create, invoke and invokeSuspend run. Values 0 to 3 come from the
     * constructors as given; any other value, such as 4, takes the default branch.
     */
    public final byte label;
    /**
     * Holds a request token for labels 1, 2 and 4 and a layout id for label 3; for label 0 it is
     * the value stored as the recorded audio duration.
     */
    public final long requestId;

    /**
     * Constructor for label 0: the panel, the file that is deleted on failure or discard, the
     * recording result, and the duration.
     */
    public ImeActionCoroutine(GemmaMediaPanel gemmaMediaPanel, File file, Serializable serializable, long requestId, Continuation continuation) {
        super(2, continuation);
        this.label = 0;

        this.receiver = gemmaMediaPanel;
        this.firstArg = file;
        this.secondArg = serializable;
        this.requestId = requestId;
    }

    /**
     * Contents depend on the label. Label 0 holds the temporary file and a recorded File or
     * Failure; 1 holds the input and translated text; 2 holds the service and a Triple or Failure;
     * 3 holds a stable layout id and the loaded layout; 4 holds the service and the input
     * connection.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Holds the panel or service for labels 0, 1 and 3; for labels 2 and 4, create replaces it
     * with the coroutine scope.
     */
    public Object receiver;

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Rebuilds an identical lambda for the new continuation. Labels 2 and 4 also store the
        // scope object in receiver, because their service lives in firstArg.
        switch (label) {
            case 0:
                return new ImeActionCoroutine((GemmaMediaPanel) this.receiver, (File) this.firstArg, (Serializable) this.secondArg, requestId, continuation);
            case 1:
                return new ImeActionCoroutine((IMEService) this.receiver, requestId, (String) this.firstArg, (String) this.secondArg, continuation, (byte) 1);
            case 2: {
                ImeActionCoroutine coroutine = new ImeActionCoroutine(this.requestId, (IMEService) this.firstArg, (Serializable) this.secondArg, continuation);
                coroutine.receiver = object;
                return coroutine;
            }
            case 3:
                return new ImeActionCoroutine((IMEService) this.receiver, requestId, (String) this.firstArg, (KeyboardLayout) this.secondArg, continuation, (byte) 3);
            default: {
                ImeActionCoroutine coroutine = new ImeActionCoroutine((IMEService) this.firstArg, (InputConnection) this.secondArg, this.requestId, continuation);
                coroutine.receiver = object;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        // Every label takes the same path: a fresh copy is made, its body runs with Unit as the
        // resume value, and Unit is returned.
        switch (label) {
            case 0:
                ((ImeActionCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ImeActionCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((ImeActionCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((ImeActionCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((ImeActionCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Shared constructor for labels 1 and 3, which take the label explicitly because their
     * argument lists differ only in the type of secondArg.
     */
    public ImeActionCoroutine(IMEService iMEService, long requestId, String str, Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.label = b;
        this.receiver = iMEService;
        this.requestId = requestId;
        this.firstArg = str;
        this.secondArg = obj;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (label) {
            case 0: {
                File file = (File) this.firstArg;
                // Every label checks the resume value before doing any work.
                ViewHelpers.throwIfFailed(object);
                GemmaMediaPanel gemmaMediaPanel = (GemmaMediaPanel) this.receiver;
                Context context = gemmaMediaPanel.imeService;
                MediaPanelState state = gemmaMediaPanel.state;
                // The result is applied only while the panel is still active in audio mode;
                // otherwise the recording file is deleted and the result discarded.
                if (state.active && state.mediaType == InputModeEnum.AUDIO) {
                    Serializable serializable = (Serializable) this.secondArg;
                    if (!(serializable instanceof Failure)) {
                        File recordedFile = (File) serializable;
                        // For this label the constructor's requestId carries the duration, which
                        // is formatted into the ready message; 211 is passed to copy as is.
                        gemmaMediaPanel.audioDurationMs = this.requestId;
                        String absolutePath = recordedFile.getAbsolutePath();
                        String recordedMessage = context.getString(R.string.gemma_audio_recorded, Long.valueOf(gemmaMediaPanel.audioDurationMs));
                        gemmaMediaPanel.state = MediaPanelState.copy(state, MediaStatus.READY, absolutePath, null, recordedMessage, null, null, null, 211);
                    }
                    // On failure, the file from firstArg is deleted and the exception's localized
                    // message is shown, or a fallback string when it has none. Views are refreshed
                    // in both the success and failure cases.
                    Throwable e = serializable instanceof Failure ? ((Failure) serializable).exception : null;
                    if (e != null) {
                        file.delete();
                        String localizedMessage = e.getLocalizedMessage();
                        if (localizedMessage == null) {
                            localizedMessage = context.getString(R.string.gemma_audio_unavailable);
                        }
                        gemmaMediaPanel.showError(localizedMessage);
                    }
                    gemmaMediaPanel.updateViews();
                } else {
                    file.delete();
                }
                return unit;
            }
            case 1: {
                ViewHelpers.throwIfFailed(object);
                IMEService iMEService = (IMEService) this.receiver;
                AtomicLong translationRequestId = iMEService.translationRequestId;
                // Only the latest translation request is applied; a request whose id has been
                // superseded returns without touching any state.
                if (translationRequestId.get() == this.requestId) {
                    if (translationRequestId.get() == this.requestId) {
                        iMEService.translationJob = null;
                        iMEService.setTranslationRunning(false);
                    }
                    String inputText = (String) this.firstArg;
                    String translatedText = (String) this.secondArg;
                    InputConnection currentInputConnection = iMEService.getCurrentInputConnection();
                    // With no input connection the editor context has changed, so the translation
                    // is cancelled with a status message and candidate state is cleared. Otherwise
                    // a separate coroutine on the service scope writes the result.
                    if (currentInputConnection == null) {
                        String str = iMEService.getString(R.string.candidate_translation_cancelled_context_changed);
                        iMEService.showStatusMessage(str);
                        iMEService.clearCandidateState(true);
                    } else {
                        BuildersKt.launch(iMEService.serviceScope, null, null, new ImeCoroutine(iMEService, currentInputConnection, inputText, translatedText, null), 3);
                    }
                }
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ViewHelpers.throwIfFailed(object);
                IMEService iMEService = (IMEService) this.firstArg;
                // Results from a superseded macro request are ignored.
                if (this.requestId == iMEService.textMacroRequestId.get()) {
                    Serializable serializable = (Serializable) this.secondArg;
                    // A failure shows a toast with the exception message, or a formatted fallback
                    // with an empty argument when the exception has no message.
                    Throwable e = serializable instanceof Failure ? ((Failure) serializable).exception : null;
                    if (e != null) {
                        String str = e.getMessage();
                        if (str == null) {
                            str = iMEService.getString(R.string.text_macro_operation_failed, "");
                        }
                        Toast.makeText(iMEService, str, 0).show();
                    }
                    if (!(serializable instanceof Failure)) {
                        // A successful result is a Triple: the editor snapshot taken at request
                        // time, the commit request, and whether the commit follows a sync.
                        kotlin.Triple panelState = (kotlin.Triple) serializable;
                        TextMacroEditorSnapshot snapshot = (TextMacroEditorSnapshot) panelState.getFirst();
                        CommitRequest commitRequest = (CommitRequest) panelState.getSecond();
                        boolean commitAfterSync = (Boolean) panelState.getThird();
                        InputConnection currentInputConnection = iMEService.getCurrentInputConnection();
                        InputConnection inputConnection = snapshot.connection;
                        String selectedText = snapshot.selectedText;
                        String packageName = snapshot.packageName;
                        String inputText = snapshot.input;
                        // The commit happens only if the editor is unchanged since the request.
                        // That means the same connection object, the same package (null counts as
                        // empty), the same macro input, and, for a post-sync commit, an unlocked
                        // editor and an input mode that is not blocked.
                        if (currentInputConnection == inputConnection) {
                            EditorInfo currentInputEditorInfo = iMEService.getCurrentInputEditorInfo();
                            String editorPackage;
                            if (currentInputEditorInfo != null) {
                                editorPackage = currentInputEditorInfo.packageName;
                            } else {
                                editorPackage = null;
                            }
                            if ((editorPackage == null ? "" : editorPackage).equals(packageName)
                                    && kotlin.jvm.internal.Intrinsics.areEqual(iMEService.textMacroInput.getValue(), inputText)
                                    && (!commitAfterSync || !iMEService.textMacroLocked && !IMEService.textMacroBlockedModes.contains(iMEService.currentInputMode))) {
                                Object captured;
                                try {
                                    // A fresh snapshot is taken; if taking it throws, the failure
                                    // becomes null and nothing is committed.
                                    captured = IMEService.captureEditorSnapshot(inputConnection, packageName, inputText);
                                } catch (Throwable e1) {
                                    captured = new Failure(e1);
                                }
                                TextMacroEditorSnapshot localSelection = (TextMacroEditorSnapshot) (captured instanceof Failure ? null : captured);
                                // The live selection must match the request's start, end and text
                                // exactly, so text the user changed in between is not overwritten.
                                if (localSelection != null
                                        && localSelection.selectionStart == snapshot.selectionStart
                                        && localSelection.selectionEnd == snapshot.selectionEnd
                                        && localSelection.selectedText.equals(selectedText)) {
                                    // With no selection, the macro input itself is recorded as the
                                    // text being replaced.
                                    if (selectedText.length() == 0) {
                                        selectedText = inputText;
                                    }
                                    // Composing text is cleared and the commit is done inside one
                                    // batch edit. If any step throws, the batch is closed before
                                    // the exception is rethrown.
                                    inputConnection.beginBatchEdit();
                                    boolean committed;
                                    try {
                                        iMEService.setComposingText("", 0);
                                        iMEService.finishComposingText();
                                        committed = EditorCommands.commit(inputConnection, commitRequest);
                                    } catch (Throwable e1) {
                                        inputConnection.endBatchEdit();
                                        throw e1;
                                    }
                                    String replacementText = commitRequest.text;
                                    inputConnection.endBatchEdit();
                                    if (committed) {
                                        // The cursor offset is clamped into the replacement text:
                                        // with "abcd", offset 10 gives 4 and offset -2 gives 0.
                                        // The history entry stores the replaced text and the
                                        // replacement split at that point.
                                        int cursor = kotlin.ranges.RangesKt.coerceIn(commitRequest.cursorOffset, 0, replacementText.length());
                                        iMEService.recordMacroCommit(new MacroCommitEntry(selectedText, replacementText.substring(0, cursor), replacementText.substring(cursor)));
                                        MutableStateFlow textMacroInput = iMEService.textMacroInput;
                                        Object currentValue;
                                        // Retries compare-and-set until the macro input is
                                        // cleared, even if another writer changes it in between.
                                        do {
                                            currentValue = textMacroInput.getValue();
                                        } while (!textMacroInput.compareAndSet(currentValue, ""));
                                        // After a commit, the preview, pending snapshot and
                                        // candidates are reset, suggestions and toolbar are
                                        // refreshed, and the macro editor is closed.
                                        iMEService.textMacroPreview.set("");
                                        iMEService.pendingMacroSnapshot = null;
                                        iMEService.clearCandidateState(false);
                                        iMEService.refreshSuggestions();
                                        iMEService.updateToolbarState();
                                        iMEService.closeTextMacroEditor();
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            }
            case 3: {
                ViewHelpers.throwIfFailed(object);
                IMEService iMEService = (IMEService) this.receiver;
                String stableId = (String) this.firstArg;
                CustomKeyboardLayout customKeyboardLayout = iMEService.getCurrentCustomLayout();
                boolean matches;
                if (customKeyboardLayout != null) {
                    // The loaded layout applies only if it is still the current one. It is matched
                    // by stable id when that id is non-blank, and otherwise by layout id against
                    // requestId; with no current layout, nothing matches.
                    if (!StringsKt.isBlank(stableId)) {
                        matches = kotlin.jvm.internal.Intrinsics.areEqual(customKeyboardLayout.getStableId(), stableId);
                    } else if (customKeyboardLayout.getLayoutId() == requestId) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                } else {
                    matches = false;
                }

                if (!matches) {
                    // A mismatch is only logged, with no arguments.
                    Logger2 logger = Logger2.defaultValue;
                    Object[] args = new Object[0];
                    logger.getClass();
                    Logger2.log(args);
                } else {
                    KeyboardLayout keyboardLayout = (KeyboardLayout) this.secondArg;
                    // State is reset first. The layout is then applied to the main keyboard and to
                    // the floating keyboard wherever each binding exists, before the input mode
                    // views and listeners are updated.
                    iMEService.resetCustomLayoutState();
                    FloatingKeyboardBinding binding = iMEService.getMainKeyboardBinding();
                    if (binding != null) {
                        iMEService.applyKeyboardLayout(binding.customLayoutFloating, keyboardLayout, true);
                    }

                    FloatingKeyboardBinding floatingBinding = IMEService.findKeyboardBinding(iMEService.floatingKeyboardView);
                    if (floatingBinding != null) {
                        iMEService.applyKeyboardLayout(floatingBinding.customLayoutFloating, keyboardLayout, true);
                    }

                    iMEService.updateInputModeViews();
                    iMEService.onInputModeChanged("custom layout input mode loaded");
                }

                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ViewHelpers.throwIfFailed(object);
                InputConnection inputConnection = (InputConnection) this.secondArg;
                Object selection = null;
                // The selection is read from the stored connection; null becomes the empty string,
                // and if the read throws, the text is also empty.
                try {
                    CharSequence selectedText = inputConnection.getSelectedText(0);
                    if (selectedText != null) {
                        selection = selectedText.toString();
                    }
                    if (selection == null) {
                        selection = "";
                    }
                } catch (Throwable e) {
                    selection = new Failure(e);
                }
                String str = (String) (!(selection instanceof Failure) ? selection : "");
                IMEService iMEService = (IMEService) this.firstArg;
                // The text and request id are handed to the service as a task rather than handled
                // here.
                SelectedTextTask task = new SelectedTextTask(iMEService, requestId, str);
                iMEService.postSelectionTask(task);
                return unit;
            }
        }
    }

    /**
     * Constructor for label 2; the service is kept in firstArg so that create can put the scope in
     * receiver.
     */
    public ImeActionCoroutine(long requestId, IMEService iMEService, Serializable serializable, Continuation continuation) {
        super(2, continuation);
        this.label = 2;
        this.requestId = requestId;
        this.firstArg = iMEService;
        this.secondArg = serializable;
    }

    /**
     * Constructor for label 4, laid out the same way as label 2.
     */
    public ImeActionCoroutine(IMEService iMEService, InputConnection inputConnection, long requestId, Continuation continuation) {
        super(2, continuation);
        this.label = 4;
        this.firstArg = iMEService;
        this.secondArg = inputConnection;
        this.requestId = requestId;
    }
}
