/*
 * Keeps the candidate order screen's state in one MutableStateFlow, exposed read-only as state and
 * through a StateFlowHolder, and launches a CandidateOrderDelete task in its own scope when built.
 * It also offers segmentEnds, which checks that spans tile a range and returns their end offsets.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TextMacroEditorViewModel extends ViewModel {
    public final Context context;
    public final CandidateProvider candidateProvider;
    public final PreferenceStore preferenceStore;
    public final SuspendStateMachine3 suspendStateMachine;
    public final LearnRepository learnRepository;
    public final CandidateOrderOverrideRepository overrideRepository;
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    /** mutableState and state under the names the screen's listeners and tasks read them by. */
    public final MutableStateFlow<CandidateOrderUiState> uiState;
    public final StateFlowHolder candidateState;

    /**
     * Every dependency except context is null-checked with getClass, so a null one throws a
     * NullPointerException before any field is set.
     */
    public TextMacroEditorViewModel(Context context, CandidateProvider candidateProvider, PreferenceStore preferenceStore, SuspendStateMachine3 suspendStateMachine3, LearnRepository learnRepository, CandidateOrderOverrideRepository overrideRepository) {
        super();
        candidateProvider.getClass();
        preferenceStore.getClass();
        suspendStateMachine3.getClass();
        learnRepository.getClass();
        overrideRepository.getClass();
        this.context = context;
        this.candidateProvider = candidateProvider;
        this.preferenceStore = preferenceStore;
        this.suspendStateMachine = suspendStateMachine3;
        this.learnRepository = learnRepository;
        this.overrideRepository = overrideRepository;
        // One empty list serves both list fields of the initial state, which starts with an empty
        // query, EXACT_INPUT, false and null.
        List emptyList = CollectionsKt.emptyList();
        this.mutableState = StateFlowKt.MutableStateFlow(new CandidateOrderUiState("", CandidateOrderScope.EXACT_INPUT, emptyList, emptyList, false, null));
        this.state = FlowKt.asStateFlow(this.mutableState);
        this.uiState = this.mutableState;
        this.candidateState = new StateFlowHolder(this.state);
        // The task is launched only after the state flows exist, so it can read and update them;
        // viewModelScope cancels it when the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, new CandidateOrderDelete(this, null, (byte) 0), 3);
    }

    /**
     * Returns the end offsets of the spans if they follow each other without gaps from 0 up to
     * totalLength, otherwise null.
     */
    public static ArrayList segmentEnds(int totalLength, List spans) {
        // An empty span list gives null even when totalLength is 0.
        if (spans.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList(spans.size());
        Iterator it = spans.iterator();
        int previousEnd = 0;
        while (it.hasNext()) {
            Segment span = (Segment) it.next();
            int start = span.start;
            int end = span.end;
            // Spans [0,2) and [2,5) with totalLength 5 give [2, 5]; a gap such as [3,5) after
            // [0,2), or an empty span such as [2,2), gives null at once.
            if (start != previousEnd || end <= start) {
                return null;
            }
            arrayList.add(Integer.valueOf(end));
            previousEnd = end;
        }
        // Spans that tile [0,4) with totalLength 5 still give null, since the last end must equal
        // totalLength.
        if (previousEnd == totalLength) {
            return arrayList;
        }
        return null;
    }
}
