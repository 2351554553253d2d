/*
 * Packs many zero-argument callbacks into one Function0. The constructor passes arity, receiver,
 * owner, name, signature and flags to FunctionReferenceImpl and stores a kind byte. invoke casts
 * the stored receiver to the type that kind expects and runs one action on it. Targets include
 * settings fragments, candidate and compose panels, clipboard, cursor, handwriting and practice
 * controllers, and IMEService. Kind 1 ignores the receiver and reads NgramLoader's static state. A
 * receiver of the wrong type for its kind fails with ClassCastException at the cast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

// Bound function references sharing one class; kind selects the target.
public final class FunctionRef extends FunctionReferenceImpl implements Function0 {
   /**
    * Set once in the constructor, and invoke switches on it at every call, so one instance always
    * runs the same action.
    */
   public final byte kind;

   public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   /**
    * Dispatches on kind. Kinds 0, 1 and 27 return data, and the rest return the shared Unit.INSTANCE. Any
    * kind above 28 falls to default, which casts the receiver to IMEService.
    */
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            NgramRuleScorerHolder source = (NgramRuleScorerHolder) this.receiver;
            // Returns the override index only while customEnabled is set; otherwise it returns the
            // default index, even if override holds a value.
            if (source.customEnabled.get()) {
               return (RuleIndex) source.override.get();
            }

            return source.defaultIndex;
         }
         case 1:
            // While needsLoad is set, the current dictionaryRef value is returned as the filter;
            // otherwise RejectAllFilter.INSTANCE is returned.
            if (NgramLoader.needsLoad.get()) {
               return (FilterCallback) NgramLoader.dictionaryRef.get();
            }

            return RejectAllFilter.INSTANCE;
         case 2:
            ((BasePreferenceFragment) this.receiver).reloadPreferences();
            return Unit.INSTANCE;
         case 3: {
            CandidateHeightLandscapeSettingFragment fragment = (CandidateHeightLandscapeSettingFragment) this.receiver;
            // Reapplies the saved height, passing false as applyHeight's second argument; kind 4
            // does the same for CandidateViewHeightSettingFragment.
            fragment.applyHeight(fragment.getSavedHeight(), false);
            return Unit.INSTANCE;
         }
         case 4: {
            CandidateViewHeightSettingFragment fragment = (CandidateViewHeightSettingFragment) this.receiver;
            fragment.applyHeight(fragment.getSavedHeight(), false);
            return Unit.INSTANCE;
         }
         case 5: {
            CandidatePanelLayout layout = (CandidatePanelLayout) this.receiver;
            // Toggles the panel. An expanded panel collapses and its scroll resets. A collapsed
            // one expands only when tall enough. requestRelayout runs in both cases.
            if (layout.expanded) {
               layout.collapse(true);
               layout.resetScroll();
            } else {
               int height = layout.bounds.height();
               int minHeight = layout.headerHeight() + 24;
               // The threshold is dpToPx of headerHeight + 24, plus 116 with the extended row or
               // 44 without it. For example, headerHeight 20 gives dpToPx(88) without the row and
               // dpToPx(160) with it. Shorter bounds leave expanded false.
               if (height >= layout.dpToPx((layout.config.showExtendedRow ? 116 : 44) + minHeight)) {
                  layout.expanded = true;
                  layout.pendingExpansion = null;
               }
            }

            layout.requestRelayout();
            return Unit.INSTANCE;
         }
         case 6:
            ((CandidatePanelLayout) this.receiver).requestRelayout();
            return Unit.INSTANCE;
         case 7: {
            ComposeBar bar = (ComposeBar) this.receiver;
            ClipboardManager clipboard = bar.getContext().getSystemService(ClipboardManager.class);
            if (clipboard != null) {
               ClipData clip = clipboard.getPrimaryClip();
               // Only the first clip item is read, and only when the clipboard service exists and
               // the clip has at least one item.
               if (clip != null && clip.getItemCount() > 0) {
                  CharSequence text = clip.getItemAt(0).getText();
                  String clipText;
                  if (text != null) {
                     clipText = text.toString();
                  } else {
                     clipText = null;
                  }

                  // An item without text becomes the empty string, so insertText still runs, with
                  // "".
                  if (clipText == null) {
                     clipText = "";
                  }

                  // The paste happens only while composition is empty; otherwise the clip is read
                  // and dropped.
                  if (bar.composition.length() == 0) {
                     bar.insertText(clipText, false);
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 8: {
            ComposeBar bar = (ComposeBar) this.receiver;
            String input = bar.inputField.getText().toString();
            // The translating flag set below keeps a second press from starting another request
            // until it is cleared elsewhere. Blank input or a non-empty composition also does
            // nothing.
            if (!bar.translating && bar.composition.length() <= 0 && !StringsKt.isBlank(input)) {
               // The current translation is kept in lastTranslation before translation and
               // overrideLabel are cleared, the draft preview is removed and insert mode is turned
               // off; onPaste then receives the input field's text.
               bar.lastTranslation = bar.translation;
               bar.translation = null;
               bar.overrideLabel = null;
               bar.translating = true;
               bar.setDraftPreview(null);
               bar.setInsertMode(false);
               bar.updateButtonStates();
               bar.onPaste.invoke(input);
            }

            return Unit.INSTANCE;
         }
         case 9: {
            ClipboardController controller = (ClipboardController) this.receiver;
            // Ignored while busy. Otherwise any popup is dismissed, the selected entry is cleared,
            // selectionMode flips and the list is refreshed.
            if (!controller.busy) {
               ClipboardHistoryView historyView = controller.historyView;
               if (historyView != null) {
                  historyView.dismissPopup();
               }

               controller.selectedEntry = null;
               controller.selectionMode ^= true;
               controller.refresh();
               // historyView is read again after refresh, so setBusy(false) reaches whichever view
               // is set at that point.
               ClipboardHistoryView currentView = controller.historyView;
               if (currentView != null) {
                  currentView.setBusy(false);
               }
            }

            return Unit.INSTANCE;
         }
         case 10:
            ((ClipboardController) this.receiver).loadHistory();
            return Unit.INSTANCE;
         case 11:
            ((ClipboardController) this.receiver).refresh();
            return Unit.INSTANCE;
         case 12: {
            FloatingCursorController cursorController = (FloatingCursorController) this.receiver;
            // Controls are hidden and onDismiss fires first. Then the cached layout is dropped,
            // isEditing flips and the floating position is cleared. updateLayout runs last, with
            // that state in place.
            cursorController.hideControls();
            cursorController.onDismiss.invoke();
            cursorController.cachedLayout = null;
            cursorController.isEditing ^= true;
            cursorController.floatingPosition = null;
            cursorController.updateLayout();
            return Unit.INSTANCE;
         }
         case 13:
            ((FloatingCursorController) this.receiver).updateLayout();
            return Unit.INSTANCE;
         case 14: {
            PracticeModel model = (PracticeModel) this.receiver;
            // A running edit job is cancelled before editing flips, and the editor view receives
            // the new value from the same assignment.
            if (model.isEditJobActive()) {
               model.editJob.cancel(null);
            }

            boolean editing = model.editing ^= true;
            model.editorView.setEditing(editing);
            return Unit.INSTANCE;
         }
         case 15:
            ((PracticeModel) this.receiver).resetPractice();
            return Unit.INSTANCE;
         case 16:
            ((AddFrequentSettingsBottomSheet) this.receiver).loadCandidates();
            return Unit.INSTANCE;
         case 17:
            ((FrequentSettingsEditFragment) this.receiver).showAddDialog();
            return Unit.INSTANCE;
         case 18: {
            HandwritingSession session = (HandwritingSession) this.receiver;
            if (session.active) {
               // cleared is set whenever the session is active. dispatchState runs only if there
               // was content, and that is worked out before the strokes, candidates and error are
               // wiped.
               session.cleared = true;
               // hadContent stays true unless there is no stroke, no candidates, and the
               // message is null or matches StringsKt.isBlank.
               boolean hadContent = true;
               if (session.currentStroke == null && session.candidates.isEmpty()) {
                  String text = session.error;
                  if (text == null || StringsKt.isBlank(text)) {
                     hadContent = false;
                  }
               }

               session.clearStrokes();
               session.candidates = CollectionsKt.emptyList();
               session.error = null;
               if (hadContent) {
                  HandwritingSession.dispatchState(session);
               }
            }

            return Unit.INSTANCE;
         }
         case 19:
            ((HandwritingSession) this.receiver).undo();
            return Unit.INSTANCE;
         case 20: {
            HandwritingSession session = (HandwritingSession) this.receiver;
            if (session.active) {
               // An inactive session is left unchanged. An active one has cleared reset to false
               // and its state dispatched before recognize starts.
               session.cleared = false;
               HandwritingSession.dispatchState(session);
               session.recognize();
            }

            return Unit.INSTANCE;
         }
         case 21:
            ((HandwritingSession) this.receiver).commit();
            return Unit.INSTANCE;
         case 22: {
            IMEService service = ((HandwritingController) this.receiver).service;
            // Handwriting is reset first; the candidate list is then rebuilt from the current text
            // flow value and the executor holder's candidates.
            service.resetHandwriting();
            String text = (String) service.inputState.textFlow.getValue();
            ExecutorHolder holder = service.executorHolder;
            List candidates = null;
            if (holder != null) {
               candidates = holder.candidates;
            }

            // A missing holder or a null list both fall back to CollectionsKt.emptyList().
            service.updateCandidates(text, candidates == null ? CollectionsKt.emptyList() : candidates);
            return Unit.INSTANCE;
         }
         case 23:
            ((IMEService) this.receiver).onHandwritingClosed();
            return Unit.INSTANCE;
         case 24: {
            IMEService service = (IMEService) this.receiver;
            Job job = service.correctionJob;
            // The job is cancelled if present. The job, request and result are nulled either way,
            // so a later correction starts from nothing.
            if (job != null) {
               job.cancel((CancellationException) null);
            }

            service.correctionJob = null;
            service.correctionRequest = null;
            service.correctionResult = null;
            return Unit.INSTANCE;
         }
         case 25: {
            IMEService service = (IMEService) this.receiver;
            // Editor state is captured into membershipReturnState before the membership activity
            // is started from the service context.
            service.membershipReturnState = service.captureEditorState();
            Intent intent = new Intent(service, EdouMembershipActivity.class);
            intent.addFlags(268435456);
            service.startActivity(intent);
            return Unit.INSTANCE;
         }
         case 26:
            ((IMEService) this.receiver).retryCorrection();
            return Unit.INSTANCE;
         case 27: {
            IMEService service = (IMEService) this.receiver;
            String result = "";
            InputConnection connection = service.getCurrentInputConnection();
            // Without an input connection nothing is read, "" is returned and correctionOrigin
            // stays untouched.
            if (connection != null) {
               if (service.hasComposingText()) {
                  // If finishing the composing text fails, "" is returned at once and no origin is
                  // recorded. On success, the composing state, the candidate controller and
                  // currentCandidates are all cleared.
                  if (!service.finishComposingText()) {
                     return result;
                  }

                  service.clearComposingState("e dou correction");
                  CandidateController candidateController = service.candidateController;
                  if (candidateController != null) {
                     candidateController.clear();
                  }

                  service.currentCandidates = CollectionsKt.emptyList();
               }

               CharSequence selectedText = connection.getSelectedText(0);
               String selection;
               if (selectedText != null) {
                  selection = selectedText.toString();
               } else {
                  selection = null;
               }

               if (selection == null) {
                  selection = "";
               }

               if (selection.length() == 0) {
                  // Without a selection, use the last line before the cursor.
                  CharSequence textBeforeCursor = connection.getTextBeforeCursor(4000, 0);
                  String before;
                  if (textBeforeCursor != null) {
                     before = textBeforeCursor.toString();
                  } else {
                     before = null;
                  }

                  if (before != null) {
                     result = before;
                  }

                  // Only up to 4000 characters before the cursor are read. substringAfterLast
                  // falls back to the whole string when there is no newline: "ab\ncd" gives "cd",
                  // "abcd" gives "abcd", and a null read gives "".
                  result = StringsKt.substringAfterLast(result, '\n', result);
               } else {
                  result = selection;
               }

               // The origin ties the text to the current sessionId and selectionVersion and
               // records whether it came from a selection; the previous correctionOutput is
               // dropped.
               CompositionKey key = new CompositionKey(((AtomicLong) service.sessionState.sessionId).get(), service.selectionVersion.get());
               service.correctionOrigin = new EdouCorrectionOrigin(key, result, selection.length() > 0);
               service.correctionOutput = null;
            }

            return result;
         }
         case 28: {
            IMEService service = (IMEService) this.receiver;
            // Acts only when correction is enabled and there is a live input connection. Pending
            // input is finished before the text and cursor are snapshotted into savedInputState,
            // and then the compose bar panel, if any, is hidden.
            if (service.isCorrectionEnabled() && service.getCurrentInputConnection() != null) {
               service.finishPendingInput();
               Object text = service.inputState.textFlow.getValue();
               Object cursor = service.cursorPosition.get();
               service.savedInputState = new Pair<>(text, cursor);
               ComposeBar bar = service.composeBar;
               if (bar != null) {
                  bar.showPanel(false);
               }
            }

            return Unit.INSTANCE;
         }
         default:
            ((IMEService) this.receiver).dismissCorrectionPanel();
            return Unit.INSTANCE;
      }
   }
}
