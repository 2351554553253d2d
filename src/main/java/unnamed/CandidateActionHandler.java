/*
 * Runs the action picked from a candidate's action menu: the integer argument indexes the
 * candidates list of menu states, and the state found decides what happens. One state launches a
 * CandidateSaveTask on the service scope with a reading from the focused segment, the candidate's
 * yomi or a prefix of the text. Another cancels any translation job and opens a popup for
 * registering an NG word, prefilled with the text and the candidate string. A third state and any
 * GemmaPromptState pass the candidate to ime.runCandidateAction with status messages and a suspend
 * task. The first state, or an index out of range, does nothing; any other state reports an
 * unexpected branch and returns null instead of Unit.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.ImeLocalTextInputEditText;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlinx.coroutines.Job;

public final class CandidateActionHandler implements SingleArgFunction {

    /**
     * Menu states indexed by the invoke argument.
     */
    public final List candidates;

    public final IMEService ime;

    /**
     * Fills the reading field of the NG word popup and supplies the fallback reading prefix for
     * the save action.
     */
    public final String text;

    public final Candidate2 candidate;

    /**
     * Used only by the translation and prompt actions, which pass it to runCandidateAction.
     */
    public final int position;

    public CandidateActionHandler(java.util.List candidates, IMEService ime, String text, Candidate2 candidate, int position) {
        this.candidates = candidates;
        this.ime = ime;
        this.text = text;
        this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final Object invoke(Object indexArg) {
        String reading;
        int index = (Integer) indexArg;
        Set set = IMEService.sharedSet;
        // getOrNull gives null for an index outside the list, so a bad index reaches the final
        // branch and does nothing.
        BaseState baseState = (BaseState) CollectionUtils.getOrNull(index, this.candidates);
        boolean isSecond = ObjectEquality.areEqual(baseState, ObjectInstances.second);
        IMEService ime = this.ime;
        String text = this.text;
        Candidate2 candidate = this.candidate;
        if (isSecond) {
            CandidateList2 conversion = ime.candidateList;
            reading = null;
            if (conversion != null) {
                List bunsetsuState = conversion.segments;
                // The focused segment's reading is used only while segment editing is on and
                // segments exist. focusedIndex is clamped to 0..size-1, so an index of 5 with 3
                // segments reads segment 2.
                if (ime.isSegmentEditing() && (!bunsetsuState.isEmpty())) {
                    reading = ((BunsetsuSegmentState) bunsetsuState.get(KeyboardUtils.coerceInInt(conversion.focusedIndex, 0, bunsetsuState.size() - 1))).reading;
                }
            }
            // Fallback order is a non-empty yomi, then the first candidate.length characters of
            // text.
            if (reading == null) {
                if (candidate.yomi != null) {
                    String yomi = candidate.yomi;
                    reading = (yomi == null || yomi.length() <= 0) ? null : yomi;
                    if (reading == null) {
                        // length is read as an unsigned byte and capped at the text length, so
                        // length 5 with a 3-character text takes all 3 characters.
                        int length = candidate.length & 0xff;
                        int textLength = text.length();
                        reading = StringUtils.take(length > textLength ? textLength : length, text);
                    }
                } else {
                    int length = candidate.length & 0xff;
                    int textLength = text.length();
                    reading = StringUtils.take(length > textLength ? textLength : length, text);
                }
            }
            // An empty reading, for example from empty text with no yomi, skips the save task.
            if (reading.length() > 0) {
                BuildersKt.launch(ime.serviceScope, null, null, new CandidateSaveTask(ime, reading, candidate, null, (byte) 3), 3);
            }
        } else if (ObjectEquality.areEqual(baseState, ObjectInstances.third)) {
            Job translationJob = ime.translationJob;
            if (translationJob != null) {
                translationJob.cancel(null);
            }
            // Without a popup request or an anchor view, nothing is opened and no message is
            // shown.
            KeyboardPopupRequest popupRequest = ime.currentPopupRequest();
            if (popupRequest != null) {
                ImeWindowBinding binding = popupRequest.mainView;
                View anchorView = ime.anchorViewFor(binding);
                if (anchorView != null) {
                    ImeLocalTextInputEditText[] editTexts = new ImeLocalTextInputEditText[2];
                    InkTouchDispatchFrameLayout inkTouchDispatchFrameLayout = binding.root;
                    View locationView = inkTouchDispatchFrameLayout;
                    LayoutInflater layoutInflater = LayoutInflater.from(locationView.getContext());
                    View popupView = layoutInflater.inflate(R.layout.popup_ng_word_registration, inkTouchDispatchFrameLayout, false);
                    ImeLocalTextInputEditText yomiEditText = (ImeLocalTextInputEditText) popupView.findViewById(R.id.edit_text_ng_word_yomi_registration);
                    ImeLocalTextInputEditText wordEditText = (ImeLocalTextInputEditText) popupView.findViewById(R.id.edit_text_ng_word_tango_registration);
                    RadioGroup radioGroup = (RadioGroup) popupView.findViewById(R.id.ng_word_match_mode_registration);
                    yomiEditText.setText(text);
                    wordEditText.setText(candidate.string);
                    // Partial matching is preselected in the match-mode group.
                    radioGroup.check(R.id.ng_word_match_partial);
                    EditText[] editTextArray = {yomiEditText, wordEditText};
                    editTexts[0] = yomiEditText;
                    editTexts[1] = wordEditText;
                    // This set of the two editors is stored on ime next to the popup and handed to
                    // the dismiss action.
                    Set editTextSet = ArrayFactory.toSet(editTextArray);
                    for (ImeLocalTextInputEditText editText : (List<ImeLocalTextInputEditText>) ArrayUtils.listOf(editTexts)) {
                        // Each editor keeps the soft input from showing on focus and routes
                        // selection changes, touches and focus changes back to ime.
                        editText.setShowSoftInputOnFocus(false);
                        editText.setOnSelectionChangedListener(new ImeCallbackFunction(3, ime, IMEService.class, "onDictionaryEditorSelectionChanged", "onDictionaryEditorSelectionChanged(Landroid/widget/EditText;II)V", 0, (byte) 0));
                        editText.setOnTouchListener(new SwitchingTouchListener(ime, editText, (byte) 6));
                        editText.setOnFocusChangeListener(new FocusListenerAdapter(ime, editText, (byte) 1));
                    }
                    Rect rect = new Rect();
                    // The usable area starts as the anchor's visible display frame, then loses
                    // everything below the candidate view (or the binding root when there is none)
                    // and a 12 dp margin on each side.
                    anchorView.getWindowVisibleDisplayFrame(rect);
                    int[] location = new int[2];
                    CandidateAnchorView candidateAnchor = ime.candidateAnchor();
                    if (candidateAnchor != null) {
                        View view = candidateAnchor.view;
                        if (view != null) {
                            locationView = view;
                        }
                    }
                    locationView.getLocationOnScreen(location);
                    rect.bottom = Math.min(rect.bottom, location[1]);
                    int margin = (int) (12.0f * ime.getResources().getDisplayMetrics().density);
                    rect.inset(margin, margin);
                    // The popup is refused and a message is shown when the area has no width or is
                    // shorter than four margins (48 dp).
                    if (rect.width() <= 0 || rect.height() < margin * 4) {
                        String string = ime.getString(R.string.ime_popup_unavailable);
                        string.getClass();
                        ime.showMessage(string);
                    } else {
                        // Width is at most 320 dp and at most the area width. Measuring uses
                        // EXACTLY for width and AT_MOST for the area height, so the measured
                        // height fits the area.
                        int popupWidth = Math.min((int) (320.0f * ime.getResources().getDisplayMetrics().density), rect.width());
                        popupView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(rect.height(), Integer.MIN_VALUE));
                        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupView.getMeasuredHeight(), false);
                        popupWindow.setBackgroundDrawable(popupView.getBackground());
                        popupWindow.setOutsideTouchable(false);
                        // Mode 1 is INPUT_METHOD_NEEDED, and the popup is created non-focusable.
                        popupWindow.setInputMethodMode(1);
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 29) {
                            InsetsApiHelper.setLaidOutInScreen(popupWindow);
                        }
                        ime.ngWordPopup = popupWindow;
                        ime.ngWordEditTexts = editTextSet;
                        popupView.findViewById(R.id.button_ng_word_registration_cancel).setOnClickListener(new ActionClickListener3(popupWindow, (byte) 16));
                        popupView.findViewById(R.id.button_ng_word_registration_save).setOnClickListener(new ClickActionListener(ime, popupWindow, yomiEditText, wordEditText, radioGroup));
                        // Centres the popup in the area: left 36, width 600 and popupWidth 480
                        // give x = 60 + 36 = 96.
                        int popupX = ((rect.width() - popupWidth) / 2) + rect.left;
                        int popupY = ((rect.height() - popupView.getMeasuredHeight()) / 2) + rect.top;
                        if (sdkInt < 29) {
                            // Convert screen coordinates to window coordinates
                            int[] screenLocation = new int[2];
                            anchorView.getLocationOnScreen(screenLocation);
                            int[] windowLocation = new int[2];
                            anchorView.getLocationInWindow(windowLocation);
                            int screenX = screenLocation[0];
                            int windowX = windowLocation[0];
                            // If the anchor is at screen x 100 and window x 40, popupX moves left
                            // by 60; y is shifted the same way.
                            popupX -= screenX - windowX;
                            popupY -= screenLocation[1] - windowLocation[1];
                        }
                        // Gravity 51 is TOP | LEFT, so the offsets are measured from the top-left.
                        // On success the reading editor takes focus and ime.focusEditor is told;
                        // on failure the unavailable message is shown.
                        if (ime.showPopup(popupWindow, anchorView, 51, popupY, "NG word registration", popupX, new PopupDismissAction(ime, popupWindow, editTextSet, (byte) 3))) {
                            yomiEditText.requestFocus();
                            ime.focusEditor(yomiEditText);
                        } else {
                            String unavailable = ime.getString(R.string.ime_popup_unavailable);
                            unavailable.getClass();
                            ime.showMessage(unavailable);
                        }
                    }
                }
            }
        } else {
            boolean isFourth = ObjectEquality.areEqual(baseState, ObjectInstances.fourth);
            int position = this.position;
            if (isFourth) {
                String inProgress = ime.getString(R.string.candidate_translation_in_progress);
                inProgress.getClass();
                String empty = ime.getString(R.string.candidate_translation_empty);
                empty.getClass();
                String failed = ime.getString(R.string.candidate_translation_failed);
                failed.getClass();
                // The three status strings cover work in progress, an empty result and a failure.
                ime.runCandidateAction(candidate, position, inProgress, empty, failed, 41, new ImeSuspendTask3(ime, null, (byte) 6));
            } else if (baseState instanceof GemmaPromptState) {
                GemmaPromptState gemmaPromptState = (GemmaPromptState) baseState;
                GemmaPromptData gemmaPromptData = gemmaPromptState.prompt;
                String title = gemmaPromptData.title;
                // The prompt title is inserted into the in-progress and failure messages.
                String inProgress = ime.getString(R.string.candidate_gemma_prompt_in_progress, title);
                inProgress.getClass();
                String empty = ime.getString(R.string.candidate_gemma_prompt_empty);
                empty.getClass();
                String failedTitle = gemmaPromptState.prompt.title;
                String failed = ime.getString(R.string.candidate_gemma_prompt_failed, failedTitle);
                failed.getClass();
                ime.runCandidateAction(candidate, position, inProgress, empty, failed, 42, new SuspendTask(ime, gemmaPromptData, null, (byte) 24));
            } else {
                // The first state and a null state fall through to Unit; any other state reports
                // an unexpected branch and returns null.
                if (!ObjectEquality.areEqual(baseState, ObjectInstances.first)) {
                    if (baseState != null) {
                        ErrorReporter.unexpectedBranch();
                        return null;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
