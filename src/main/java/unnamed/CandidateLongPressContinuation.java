/*
 * Coroutine body for a long press on a candidate. Once IMEService.canShowCandidatePopup approves
 * the request, it gathers the available actions as BaseState values, turns each into a display
 * label and passes both lists to IMEService.showActionMenu with a CandidateActionHandler. create
 * copies the captured service, request, text, candidate, index and prompt list into a fresh
 * instance, and invoke runs that copy's invokeSuspend at once. The action list and the label list
 * are built in the same order, so position i in one matches position i in the other.
 */
package unnamed;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CandidateLongPressContinuation extends SuspendLambdaBase implements Function2 {
    public final List actionItems;
    public final int candidateIndex;
    public final Candidate2 keyEvent;
    public final String inputText;
    public final KeyboardPopupRequest key;
    public final IMEService service;

    public CandidateLongPressContinuation(IMEService iMEService, KeyboardPopupRequest keyboardPopupRequest, String str, Candidate2 candidate2, int index, List list, Continuation continuation) {
        super(2, continuation);
        service = iMEService;
        key = keyboardPopupRequest;
        this.inputText = str;
        keyEvent = candidate2;
        candidateIndex = index;
        actionItems = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CandidateLongPressContinuation(
                service, key, inputText, keyEvent, candidateIndex, actionItems, continuation
        );
    }

    /**
     * Runs on a new copy rather than on this instance, and returns Unit whatever invokeSuspend
     * produced; nothing here suspends.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CandidateLongPressContinuation candidateLongPressContinuation = (CandidateLongPressContinuation) this.create(
                coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        candidateLongPressContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result, before anything is shown.
        ResultKt.throwOnFailure(obj);
        IMEService iMEService = service;
        KeyboardPopupRequest keyboardPopupRequest = key;
        // If the service refuses the popup, nothing is built and the call just returns Unit.
        if (iMEService.canShowCandidatePopup(keyboardPopupRequest)) {
            ObjectInstances first = ObjectInstances.first;
            ObjectInstances fourth = ObjectInstances.fourth;
            ObjectInstances third = ObjectInstances.third;
            ObjectInstances second = ObjectInstances.second;
            java.util.List pc = CollectionsKt.createListBuilder();

            // Menu order is fixed. Forget-learning appears only for type 34. Hide-word depends on
            // hideWordAvailable. Translate and one entry per prompt appear only when the model is
            // ready (ReadyState). Close is always added last.
            if ((this.keyEvent).type == 34) {
                (pc).add(second);
            }
            if (Intrinsics.areEqual(iMEService.hideWordAvailable, Boolean.TRUE)) {
                (pc).add(third);
            }
            if ((iMEService.getGemmaManager().stateFlow.getValue()) instanceof ReadyState) {
                pc.add(fourth);
                // Each element of actionItems must be a GemmaPromptData; the list is read only
                // when the model state is ReadyState.
                for (GemmaPromptData prompt : (List<GemmaPromptData>) this.actionItems) {
                    pc.add(new GemmaPromptState(prompt));
                }
            }
            (pc).add(first);
            // Example: candidate type 34, hiding available and a ready model with two prompts give
            // forget, hide, translate, prompt 1, prompt 2, close; with none of these, only close
            // remains.
            java.util.List customMenuItems = CollectionsKt.build(pc);

            // collectionSizeOrDefault presizes the label list to the number of actions.
            ArrayList menuItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(customMenuItems, 10));
            final ListIterator it = customMenuItems.listIterator(0);
            while (it.hasNext()) {
                Object next = it.next();
                BaseState state = (BaseState) next;
                String v;
                if (Intrinsics.areEqual(state, second)) {
                    v = iMEService.getString(R.string.candidate_action_forget_learning);
                } else if (Intrinsics.areEqual(state, third)) {
                    v = iMEService.getString(R.string.candidate_action_hide_word);
                } else if (Intrinsics.areEqual(state, fourth)) {
                    v = iMEService.getString(R.string.candidate_action_translate);
                } else if (state instanceof GemmaPromptState) {
                    // Prompt entries show the prompt's own title instead of a string resource.
                    v = ((GemmaPromptState) state).prompt.title;
                } else if (Intrinsics.areEqual(state, first)) {
                    v = iMEService.getString(R.string.candidate_action_close);
                } else {
                    // A state outside the five known kinds throws here, so a new BaseState kind
                    // needs its own label branch.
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
        return Unit.INSTANCE;
    }
}
