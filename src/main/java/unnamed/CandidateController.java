package unnamed;

import java.util.Collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the candidates the service shows and the one selected among them. The input view collects
 * its state; a correction or a candidate delete clears it.
 */
public final class CandidateController {
    /** The candidates shown; empty once cleared. */
    public final MutableStateFlow stateSource = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public Candidate2 selectedCandidate;

    /** Drops the candidates and the selection. */
    public void clear() {
        selectedCandidate = null;
        stateSource.setValue(Collections.emptyList());
    }
}
