/*
 * Packages an IMEService call and its four arguments as a Runnable, so the call can be scheduled
 * and run later. All five values are final, so the deferred call sees exactly what was captured at
 * construction.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

public final class ImeActionRunnable2 implements Runnable {

    public final IMEService imeService;
    public final CandidateList2 request;
    public final int position;
    public final PhaseParams2 params;
    public final FloatingKeyboardBinding callback;

    public ImeActionRunnable2(
            IMEService imeService,
            CandidateList2 request,
            int position,
            PhaseParams2 params,
            FloatingKeyboardBinding callback
    ) {
        this.imeService = imeService;
        this.request = request;
        this.position = position;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        IMEService service = this.imeService;
        CandidateList2 candidateList2 = this.request;
        int i = this.position;
        PhaseParams2 phaseParams2 = this.params;
        FloatingKeyboardBinding callback = this.callback;
        // Runs on whichever thread executes this Runnable, with the arguments passed through
        // unchanged.
        service.performPendingAction(candidateList2, i, phaseParams2, callback);
    }
}
