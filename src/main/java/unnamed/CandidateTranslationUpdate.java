/*
 * A coroutine body that applies a finished candidate translation to the keyboard service, provided
 * it is still the latest request. It compares requestId with the service's atomic counter and
 * compares the current input with expectedInput. If the input changed, it clears the translation
 * state and shows a cancellation message. Otherwise it swaps the candidate at position for a
 * rebuilt copy in both candidate lists and selects it. When conversion segments are active it
 * updates the focused segment; otherwise it shows the new text as highlighted composing text.
 */
package unnamed;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;

public final class CandidateTranslationUpdate extends SuspendLambdaBase implements Function2 {
    public final Candidate2 candidate;
    public final int position;
    public final String reading;
    public final IMEService service;
    public final long requestId;
    public final String expectedInput;
    /**
     * Passed to Candidate2.copyWith for the rebuilt candidate.
     */
    public final byte type;

    public CandidateTranslationUpdate(IMEService service, long requestId, String expectedInput, Candidate2 candidate, int position, String reading, int type, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.requestId = requestId;
        this.expectedInput = expectedInput;
        this.candidate = candidate;
        this.position = position;
        this.reading = reading;
        this.type = (byte) type;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String reading = this.reading;
        byte type = this.type;
        return new CandidateTranslationUpdate(this.service, this.requestId, this.expectedInput, this.candidate, this.position, reading, type, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body right away with Unit as the resume value.
        CandidateTranslationUpdate candidateTranslationUpdate = (CandidateTranslationUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        candidateTranslationUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any service state is touched.
        ViewHelpers.throwIfFailed(obj);
        Set set = IMEService.sharedSet;
        long l = this.requestId;
        IMEService iMEService = this.service;
        AtomicLong atomicLong = iMEService.requestCounter;
        // Only the latest request may update the candidates.
        boolean z = atomicLong.get() == l;
        Unit unit = Unit.INSTANCE;
        if (z) {
            if (!iMEService.currentInputText().equals(this.expectedInput)) {
                // Reads the counter again before clearing. A newer request that started after the
                // first check keeps its job and flag.
                if (atomicLong.get() == l) {
                    iMEService.translationJob = null;
                    iMEService.translationRequest = null;
                    iMEService.setTranslating(false);
                }
                // The message is shown whether or not the state was cleared.
                String string = iMEService.getString(R.string.candidate_translation_cancelled_context_changed);
                string.getClass();
                iMEService.showMessage(string);
                return unit;
            }
            if (atomicLong.get() == l) {
                iMEService.translationJob = null;
                iMEService.translationRequest = null;
                iMEService.setTranslating(false);
            }
            byte b = this.type;
            EmptyList emptyList = EmptyList.INSTANCE;
            Candidate2 candidate = this.candidate;
            String str = this.reading;
            kotlin.collections.EmptySet emptyValue = kotlin.collections.EmptySet.INSTANCE;
            // The resolved word is rebuilt with the new type and empty lists and sets.
            Candidate2 copyWith = Candidate2.copyWith(KeyboardUtils.resolveWord(candidate, str, emptyList), null, b, (byte) 0, 0, null, null, false, emptyValue, emptyValue, 34157);
            String str2 = copyWith.string;
            List list = iMEService.candidates;
            int i = this.position;
            // Both lists replace the same original candidate at position, so the displayed list
            // and the raw list stay in step.
            iMEService.candidates = IMEService.replaceCandidate(list, candidate, i, copyWith);
            iMEService.rawCandidates = IMEService.replaceCandidate(iMEService.rawCandidates, candidate, i, copyWith);
            IMEService.refreshCandidates(iMEService, false, 3);
            // A negative position is clamped to 0. For example, -1 selects row 0 and sets
            // selectedCandidateIndex to 1.
            int coerceAtLeast = i < 0 ? 0 : i;
            iMEService.selectedCandidateIndex = coerceAtLeast + 1;
            ExecutorHolder executorHolder = iMEService.primaryCandidateView;
            if (executorHolder != null) {
                executorHolder.setSelectedPosition(coerceAtLeast);
            }
            ExecutorHolder executorHolder2 = iMEService.secondaryCandidateView;
            if (executorHolder2 != null) {
                executorHolder2.setSelectedPosition(coerceAtLeast);
            }
            ImeWindowBinding imeWindowBinding = iMEService.candidateBinding;
            CandidateList2 candidateList2 = iMEService.candidateList;
            if (imeWindowBinding != null && candidateList2 != null) {
                List items = candidateList2.segments;
                // The segment path needs a binding, a candidate list, active conversion and at
                // least one segment. Otherwise control falls to the composing-text display.
                if (iMEService.isConversionActive() && !items.isEmpty()) {
                    // Clamps the focused index into the segment list. For example, focus 5 with 3
                    // segments becomes 2.
                    int coerceIn = RangeUtils.coerceIn(candidateList2.focusedIndex, 0, items.size() - 1);
                    BunsetsuSegmentState bunsetsuSegmentState = (BunsetsuSegmentState) items.get(coerceIn);
                    List replaceCandidate = IMEService.replaceCandidate(bunsetsuSegmentState.candidates, candidate, i, copyWith);
                    int lastIndex = ArrayUtils.lastIndex(replaceCandidate);
                    // An empty replacement list gives -1 here, which becomes 0, so the selection
                    // never goes below zero.
                    if (lastIndex < 0) {
                        lastIndex = 0;
                    }
                    if (coerceAtLeast > lastIndex) {
                        coerceAtLeast = lastIndex;
                    }
                    ArrayList arrayList = new ArrayList(items);
                    // The focused segment is rebuilt with the new string, the replaced candidates
                    // and the clamped selection. The other segments are copied unchanged.
                    arrayList.set(coerceIn, BunsetsuSegmentState.copy(bunsetsuSegmentState, copyWith.string, replaceCandidate, coerceAtLeast, null, false, false, null, 241));
                    CandidateList2 copyWith2 = CandidateList2.copyWith(candidateList2, arrayList, 0, 0, 507);
                    iMEService.candidateList = copyWith2;
                    iMEService.updateCandidateBinding(imeWindowBinding, iMEService.lastLayoutState);
                    return unit;
                }
            }
            // The suffix is appended to the displayed text but is left out of length, which covers
            // only the candidate text.
            String str3 = str2 + iMEService.numberingSuffix.get();
            int length = str2.length();
            Boolean bool = iMEService.highlightEnabled;
            int color;
            // The custom highlight color applies only when highlighting is on and a color is set.
            // Every other case falls back to orange.
            if (ObjectEquality.equal(bool, (Object) true)) {
                Integer highlightColor = iMEService.highlightColor;
                color = highlightColor != null ? highlightColor.intValue() : iMEService.getColor(com.obvino.core.R.color.orange);
            } else {
                color = iMEService.getColor(com.obvino.core.R.color.orange);
            }
            // The translation color is passed only when highlighting is on; otherwise it is null.
            Integer num = ObjectEquality.equal(iMEService.highlightEnabled, (Object) true) ? iMEService.translationColor : null;
            iMEService.showComposingText(str3, length, color, num);
        }
        return unit;
    }
}
