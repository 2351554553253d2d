package unnamed;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Builds and shows the long-press action menu for one candidate.
 */
public final class CandidateLongPressContinuation extends q04 implements q91 {
    public final List actionItems;
    public final int candidateIndex;
    public final Candidate2 keyEvent;
    public final String inputText;
    public final KeyboardPopupRequest key;
    public final IMEService service;

    public CandidateLongPressContinuation(IMEService iMEService, KeyboardPopupRequest keyboardPopupRequest, String str, Candidate2 candidate2, int index, List list, q40 continuation) {
        super(2, continuation);
        service = iMEService;
        key = keyboardPopupRequest;
        this.inputText = str;
        keyEvent = candidate2;
        candidateIndex = index;
        actionItems = list;
    }

    @Override
    public final q40 create(Object obj, q40 continuation) {
        return new CandidateLongPressContinuation(
                service, key, inputText, keyEvent, candidateIndex, actionItems, continuation
        );
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CandidateLongPressContinuation candidateLongPressContinuation = (CandidateLongPressContinuation) this.create(
                coroutineScope, (q40) continuation);
        ld4 unit = ld4.a;
        candidateLongPressContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hz2.s(obj);
        IMEService iMEService = service;
        KeyboardPopupRequest keyboardPopupRequest = key;
        // Nothing is shown when the popup is not allowed for this request.
        if (iMEService.canShowCandidatePopup(keyboardPopupRequest)) {
            ObjectInstances first = ObjectInstances.first;
            ObjectInstances fourth = ObjectInstances.fourth;
            ObjectInstances third = ObjectInstances.third;
            ObjectInstances second = ObjectInstances.second;
            pc2 pc = iy1.m();

            // Menu order is fixed. Forget-learning appears only for type 34. Hide-word depends on
            // hideWordAvailable. Translate and one entry per prompt appear only when the model is
            // GemmaModelReady. Close is always added last.
            if ((this.keyEvent).type == 34) {
                (pc).add(second);
            }
            if (ty1.d(iMEService.hideWordAvailable, Boolean.TRUE)) {
                (pc).add(third);
            }
            if ((iMEService.getGemmaManager().modelState.getValue()) instanceof GemmaModelReady) {
                pc.add(fourth);
                // Every element of actionItems must be a GemmaPromptData or the cast fails.
                for (GemmaPromptData prompt : (List<GemmaPromptData>) this.actionItems) {
                    pc.add(new GemmaPromptState(prompt));
                }
            }
            (pc).add(first);
            pc2 customMenuItems = iy1.e(pc);

            // Labels are built in the same order as customMenuItems, so position i in menuItems
            // names item i handed to CandidateActionHandler.
            ArrayList menuItems = new ArrayList(ly.u0(customMenuItems, 10));
            final ListIterator it = customMenuItems.listIterator(0);
            while (it.hasNext()) {
                Object next = it.next();
                BaseState state = (BaseState) next;
                String v;
                if (ty1.d(state, second)) {
                    v = iMEService.getString(R.string.candidate_action_forget_learning);
                } else if (ty1.d(state, third)) {
                    v = iMEService.getString(R.string.candidate_action_hide_word);
                } else if (ty1.d(state, fourth)) {
                    v = iMEService.getString(R.string.candidate_action_translate);
                } else if (state instanceof GemmaPromptState) {
                    v = ((GemmaPromptState) state).prompt.title;
                } else if (ty1.d(state, first)) {
                    v = iMEService.getString(R.string.candidate_action_close);
                } else {
                    // Any other state type is an error rather than a silent blank label.
                    ErrorReporter.throwNoWhenBranchMatched();
                    return null;
                }
                ((ArrayList) menuItems).add(v);
            }
            iMEService.showActionMenu(
                    keyboardPopupRequest,
                    menuItems,
                    "candidate long press",
                    5,
                    new CandidateActionHandler(
                            customMenuItems, iMEService, this.inputText, this.keyEvent, this.candidateIndex
                    )
            );
        }
        return ld4.a;
    }
}
