/*
 * Handles a candidate choice reported with its list position and, when the choice qualifies,
 * starts a background import of it into the current input session. The handler is a two-argument
 * function bound to a service and to the candidate adapter whose position offset it uses. Its byte
 * code picks a branch, but both branches run identical steps. The composing text is read from the
 * service's flow, and the service decides whether the candidate is consumed, a system candidate or
 * learnable. Only after those checks is a coroutine launched in the service scope.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class KeyEventHandler implements Function2 {
    public final byte action;
    public final IMEService service;
    public final ExecutorHolder adapter;

    public KeyEventHandler(IMEService service, ExecutorHolder adapter, byte action) {
        this.action = action;
        this.service = service;
        this.adapter = adapter;
    }

    /**
     * Expects a Candidate2 and an Integer position. Other types throw ClassCastException, and a
     * null position throws on unboxing. Always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte action = this.action;
        Unit unit = Unit.INSTANCE;
        ExecutorHolder adapter = this.adapter;
        switch (action) {
            case 0: {
                Candidate2 candidate = (Candidate2) obj;
                int intValue = (Integer) obj2;
                Set keySet = IMEService.KEY_SET;
                Logger2 logger = EmptyCache.defaultValue;
                candidate.toString();
                Object[] args = new Object[0];
                Logger2.debug(args);
                IMEService service = this.service;
                StateFlowHolder stateFlowHolder = service.composingText;
                String str = (String) stateFlowHolder.flow.getValue();
                // Candidates the service consumes itself, and system candidates, stop here. The
                // composing text is then read a second time, so the import receives its value as
                // it stands after consumesCandidate ran.
                if (!service.consumesCandidate(candidate, str, null) && !IMEService.isSystemCandidate(candidate)) {
                    String str2 = (String) stateFlowHolder.flow.getValue();
                    if (service.canLearnCandidate(candidate)) {
                        // The position and the adapter's offset go to findCandidateIndex. A null
                        // result, or a missing input session, skips the import.
                        Integer index = service.findCandidateIndex(candidate, intValue, adapter.positionOffset);
                        if (index != null) {
                            int intValue2 = index;
                            InputSession session = service.getInputSession();
                            if (session != null) {
                                BuildersKt.launch(service.serviceScope, null, null, new ImportCoroutine(service, session, str2, candidate, intValue2, null), 3);
                            }
                        }
                    }
                }
                return unit;
            }
            // Runs the same steps as code 0.
            default: {
                Candidate2 candidate2 = (Candidate2) obj;
                int intValue3 = (Integer) obj2;
                Set keySet = IMEService.KEY_SET;
                Logger2 logger = EmptyCache.defaultValue;
                candidate2.toString();
                Object[] args = new Object[0];
                Logger2.debug(args);
                IMEService service = this.service;
                StateFlowHolder stateFlowHolder2 = service.composingText;
                String str3 = (String) stateFlowHolder2.flow.getValue();
                if (!service.consumesCandidate(candidate2, str3, null) && !IMEService.isSystemCandidate(candidate2)) {
                    String str4 = (String) stateFlowHolder2.flow.getValue();
                    if (service.canLearnCandidate(candidate2)) {
                        Integer index2 = service.findCandidateIndex(candidate2, intValue3, adapter.positionOffset);
                        if (index2 != null) {
                            int intValue4 = index2;
                            InputSession session2 = service.getInputSession();
                            if (session2 != null) {
                                BuildersKt.launch(service.serviceScope, null, null, new ImportCoroutine(service, session2, str4, candidate2, intValue4, null), 3);
                            }
                        }
                    }
                }
                return unit;
            }
        }
    }
}
