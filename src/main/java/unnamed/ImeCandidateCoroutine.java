/*
 * Runs one of four coroutine bodies against an IMEService, chosen by the label byte. Label 0
 * stores a list as the primary list and notifies the service, and 1 stores a list as the secondary
 * list. Label 2 screens the first suggestion of a result list and applies it to the conversion
 * state only while the pending request still matches. Any higher label rebuilds the romaji
 * converter from a map and a flag. invoke calls create, which makes a fresh copy holding the
 * argument in L$0, then runs invokeSuspend on that copy with Unit.
 */
package unnamed;

import com.obvino.core.domain.extensions.StringKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class ImeCandidateCoroutine extends SuspendLambdaBase implements Function2 {
    /**
     * Service that every branch reads and writes; create passes the same instance to each copy.
     */
    public final IMEService $tmp0;
    /**
     * Argument stored by create on the new copy and read by invokeSuspend; the instance that
     * invoke is called on keeps it unset.
     */
    public Object L$0;
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 to 2 have their own branches, and
     * every other value takes the Pair branch.
     */
    public final byte label;

    public ImeCandidateCoroutine(IMEService service, Continuation continuation, byte label) {
        super(2, continuation);
        this.label = label;
        this.$tmp0 = service;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each case builds a copy with the same label, except default, which always uses 3, so
        // labels 3 and above end up in the Pair branch.
        switch (this.label) {
            case 0:
                ImeCandidateCoroutine ImeCandidateCoroutine = new ImeCandidateCoroutine((IMEService) this.$tmp0, continuation, (byte) 0);
                ImeCandidateCoroutine.L$0 = obj;
                return ImeCandidateCoroutine;
            case 1:
                ImeCandidateCoroutine ImeCandidateCoroutine2 = new ImeCandidateCoroutine((IMEService) this.$tmp0, continuation, (byte) 1);
                ImeCandidateCoroutine2.L$0 = obj;
                return ImeCandidateCoroutine2;
            case 2:
                ImeCandidateCoroutine ImeCandidateCoroutine3 = new ImeCandidateCoroutine((IMEService) this.$tmp0, continuation, (byte) 2);
                ImeCandidateCoroutine3.L$0 = obj;
                return ImeCandidateCoroutine3;
            default:
                ImeCandidateCoroutine ImeCandidateCoroutine4 = new ImeCandidateCoroutine((IMEService) this.$tmp0, continuation, (byte) 3);
                ImeCandidateCoroutine4.L$0 = obj;
                return ImeCandidateCoroutine4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Labels 0 to 2 cast the argument to List and the rest cast it to Pair, so an argument of
        // the wrong type throws ClassCastException before the body runs.
        switch (this.label) {
            case 0:
                return ((ImeCandidateCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ImeCandidateCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ImeCandidateCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ImeCandidateCoroutine) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        IMEService imeService = this.$tmp0;
        switch (this.label) {
            case 0: {
                List list = (List) this.L$0;
                ViewHelpers.throwIfFailed(obj);
                // The list is stored before onPrimaryListChanged is called, so the callback runs
                // after the service's field holds the new list.
                imeService.primaryList = list;
                imeService.onPrimaryListChanged();
                return unit;
            }
            case 1: {
                List list = (List) this.L$0;
                ViewHelpers.throwIfFailed(obj);
                // Unlike label 0, the secondary list is stored without a change callback.
                imeService.secondaryList = list;
                return unit;
            }
            case 2: {
                List results = (List) this.L$0;
                ViewHelpers.throwIfFailed(obj);
                Set set = IMEService.sharedKeys;
                StateFlowHolder inputHolder = imeService.inputHolder;
                ConversionRequest pendingRequest = imeService.pendingRequest;
                MutableStateFlow conversionStateFlow = imeService.conversionStateFlow;
                // Snapshot of the conversion state, which may be null; the new state published
                // later is copied from this snapshot, not from a fresh read.
                ConversionState state = (ConversionState) conversionStateFlow.getValue();
                // Only the first suggestion is considered; an empty result list gives null here,
                // and later counts as an empty result.
                Suggestion first = (Suggestion) CollectionUtils.firstOrNull(results);
                Suggestion accepted;
                if (first != null) {
                    // Reject empty text and text with control, private-use, replacement or surrogate code points
                    String text = first.text;
                    // Worked example: "" is rejected at once, and for "a\tb" the tab reads as code
                    // point 9, which is below 32, so the loop stops with valid false.
                    boolean valid = text.length() != 0;
                    int i = 0;
                    while (valid && i < text.length()) {
                        int codePoint = text.codePointAt(i);
                        if (60928 <= codePoint && codePoint < 60944 || codePoint < 32
                                || codePoint == 127 || codePoint == 65533
                                || 55296 <= codePoint && codePoint < 57344) {
                            valid = false;
                        } else {
                            // Stepping by charCount skips both chars of a valid surrogate pair:
                            // codePointAt joins the pair into one code point of 65536 or more,
                            // which passes the range checks.
                            i += Character.charCount(codePoint);
                        }
                    }
                    accepted = valid ? first : null;
                } else {
                    accepted = null;
                }
                // Warns only when a suggestion was present but failed the check; an empty result
                // list logs nothing here.
                if (first != null && accepted == null) {
                    Logger2.defaultValue.warn(new Object[0]);
                }
                // Two paths: a state with a segment target checks the result against that target,
                // while a state without one checks it against the whole current input.
                if ((state != null ? state.target : null) != null) {
                    BunsetsuZenzTarget target = state.target;
                    InputMode2 mode = state.mode;
                    String leftContext = state.leftContext;
                    String reading = state.reading;
                    long requestId = state.requestId;
                    if (target != null) {
                        String segmentReading = target.segmentReading;
                        int segmentIndex = target.segmentIndex;
                        // With no usable suggestion, a skip is recorded only when the pending
                        // request carries this state's request id and target; in every other case
                        // nothing is recorded.
                        if (accepted == null) {
                            if (pendingRequest != null && pendingRequest.requestId == requestId
                                    && ObjectEquality.areEqual(pendingRequest.target, target)) {
                                IMEService.recordSkip(imeService, "empty result", 4);
                            }
                        } else {
                            if (pendingRequest != null) {
                                ZenzCorrectionContext context = pendingRequest.context;
                                // The context stored with the request must still equal the
                                // service's current context for that mode; otherwise the result is
                                // dropped.
                                if (context.equals(imeService.currentContextFor(context.mode))) {
                                    long pendingId = pendingRequest.requestId;
                                    // Staleness guards: the pending id, current id and state id
                                    // must all match, and so must the left context, reading, mode
                                    // and target. The suggestion must share the state's left
                                    // context, the reading must still match for the mode, and the
                                    // target must still be valid. Any failure falls through to the
                                    // debug log below.
                                    if (pendingId == imeService.currentRequestId && requestId == pendingId
                                            && ObjectEquality.areEqual(leftContext, pendingRequest.leftContext)
                                            && ObjectEquality.areEqual(reading, pendingRequest.reading)
                                            && mode == pendingRequest.mode
                                            && ObjectEquality.areEqual(state.target, pendingRequest.target)
                                            && accepted.leftContext.equals(leftContext)
                                            && imeService.matchesReading(reading, mode)
                                            && imeService.isTargetValid(target)) {
                                        Candidate2 candidate = IMEService.toCandidate(accepted, reading);
                                        // The new state is published before refreshCandidateView
                                        // is called.
                                        conversionStateFlow.setValue(ConversionState.copyWith(state, null, candidate, 115));
                                        imeService.refreshCandidateView();
                                        CandidateListState listState = imeService._zenzCandidateList;
                                        int selectedIndex;
                                        // selectedIndex is only logged: it is -1 when there is no
                                        // list or the list is empty, and otherwise it is clamped
                                        // into range, so index 7 with 3 items becomes 2.
                                        if (listState != null) {
                                            if (listState.items.isEmpty()) {
                                                listState = null;
                                            }
                                            if (listState != null) {
                                                selectedIndex = KeyboardUtils.coerceInInt(listState.selectedIndex, 0, listState.items.size() - 1);
                                            } else {
                                                selectedIndex = -1;
                                            }
                                        } else {
                                            selectedIndex = -1;
                                        }
                                        Logger2.defaultValue.debug(new Object[] { selectedIndex, segmentIndex, segmentReading, candidate.string });
                                        // Commits the target when the service allows it; either
                                        // way this result is finished.
                                        if (imeService.shouldCommitTarget(target)) {
                                            imeService.commitTarget(target);
                                            return unit;
                                        }
                                        Logger2.defaultValue.debug(selectedIndex, segmentIndex);
                                        return unit;
                                    }
                                }
                            }
                            // Reached when there is no pending request or any guard fails; the
                            // suggestion is logged and discarded.
                            Logger2.defaultValue.debug(new Object[] { requestId, segmentIndex, segmentReading, target.leftContext });
                        }
                    }
                } else {
                    String input = (String) inputHolder.textFlow.getValue();
                    // Without a target, an empty input is recorded as a skip, whatever the result
                    // holds.
                    if (input.length() == 0) {
                        IMEService.recordSkip(imeService, "input empty", 6);
                    } else {
                        InputMode2 fallbackMode = InputMode2.AutoLive;
                        InputMode2 mode;
                        // Falls back to AutoLive when there is no state or the state has no mode.
                        if (state == null || (mode = state.mode) == null) {
                            mode = fallbackMode;
                        }
                        // A null skip reason means the input is eligible for this result.
                        if (imeService.getSkipReason(input, mode) == null) {
                            if (accepted == null) {
                                // A skip is recorded only when there is a state whose request id
                                // matches the pending request; with no state, nothing is recorded.
                                if (pendingRequest != null && state != null && pendingRequest.requestId == state.requestId) {
                                    IMEService.recordSkip(imeService, "empty result", 4);
                                }
                            } else {
                                String resultContext = accepted.leftContext;
                                if (pendingRequest != null) {
                                    ZenzCorrectionContext context = pendingRequest.context;
                                    if (context.equals(imeService.currentContextFor(context.mode)) && state != null) {
                                        String reading = state.reading;
                                        String leftContext = state.leftContext;
                                        long pendingId = pendingRequest.requestId;
                                        // Adds a check the target path lacks: the state's reading
                                        // must equal the current input text, so a result for input
                                        // that has changed since the request is discarded.
                                        if (pendingId == imeService.currentRequestId && state.requestId == pendingId
                                                && ObjectEquality.areEqual(leftContext, pendingRequest.leftContext)
                                                && ObjectEquality.areEqual(reading, pendingRequest.reading)
                                                && state.mode == pendingRequest.mode
                                                && resultContext.equals(leftContext)
                                                && ObjectEquality.areEqual(reading, input)) {
                                            Candidate2 candidate = IMEService.toCandidate(accepted, reading);
                                            ConversionState updated = ConversionState.copyWith(state, null, candidate, 115);
                                            conversionStateFlow.setValue(updated);
                                            imeService.refreshCandidateView();
                                            // A pending commit takes precedence: it is flushed,
                                            // and no candidate list or preview is shown for this
                                            // result.
                                            if (imeService.hasPendingCommit()) {
                                                imeService.flushPendingCommit();
                                                return unit;
                                            }
                                            // Rebuilds the candidate list from the reading's
                                            // prepared conversion using the updated state.
                                            imeService.showCandidates(imeService.buildCandidates(IMEService.prepareConversion(reading, imeService.conversionConfig), reading, updated, false));
                                            // Auto-preview needs all of these to hold. The input
                                            // still equals the reading, the request is current,
                                            // and the state holds this candidate. The candidate's
                                            // reading equals the reading, and the low 8 bits of
                                            // its length equal the reading length, so a length of
                                            // 300 compares as 44. The reading is not skipped and
                                            // nothing is waiting to commit. Then either the mode
                                            // is ManualConvertLongPress, or nothing blocks the
                                            // preview, no keys are pending, and the reading is a
                                            // preview target or preview is enabled and not
                                            // disabled.
                                            if (!imeService.suppressAutoPreview) {
                                                Object currentInput = inputHolder.textFlow.getValue();
                                                String updatedReading = updated.reading;
                                                InputMode2 updatedMode = updated.mode;
                                                if (ObjectEquality.areEqual(currentInput, updatedReading)
                                                        && updated.requestId == imeService.currentRequestId
                                                        && ObjectEquality.areEqual(updated.candidate, candidate)
                                                        && ObjectEquality.areEqual(candidate.yomi, updatedReading)
                                                        && (candidate.length & 0xff) == updatedReading.length()
                                                        && imeService.getSkipReason(updatedReading, updatedMode) == null
                                                        && !imeService.hasPendingCommit()
                                                        && (updatedMode == InputMode2.ManualConvertLongPress
                                                                || !imeService.autoPreviewBlocked && imeService.pendingKeyCount <= 0
                                                                && (imeService.isPreviewTarget(updatedReading)
                                                                        || !ObjectEquality.areEqual(imeService.previewDisabledSetting, Boolean.TRUE)
                                                                        && imeService.previewEnabled))) {
                                                    // Both flags are set even when the preview text
                                                    // matches the last one and showPreview is not
                                                    // called.
                                                    imeService.previewShown.set(true);
                                                    imeService.previewPending.set(true);
                                                    if (!ObjectEquality.areEqual(IMEService.previewTextOf(candidate), imeService.lastPreviewText)) {
                                                        imeService.showPreview(candidate);
                                                    }
                                                }
                                            }
                                            Logger2.defaultValue.debug(new Object[] { reading, candidate.string });
                                            return unit;
                                        }
                                    }
                                }
                                // Logged when there is no pending request or any guard fails; the
                                // suggestion is dropped.
                                Logger2.defaultValue.debug(new Object[] { resultContext, input });
                            }
                        } else {
                            // Works out the same mode as above and asks again for the skip reason;
                            // a null answer is recorded as "not target".
                            if (state != null) {
                                InputMode2 stateMode = state.mode;
                                if (stateMode != null) {
                                    fallbackMode = stateMode;
                                }
                            }
                            String reason = imeService.getSkipReason(input, fallbackMode);
                            IMEService.recordSkip(imeService, reason == null ? "not target" : reason, 6);
                        }
                    }
                }
                return unit;
            }
            default: {
                // The Pair holds the key map and a keep-keys flag; a null flag throws when it is
                // unboxed.
                Pair pair = (Pair) this.L$0;
                ViewHelpers.throwIfFailed(obj);
                Map map = (Map) pair.component1();
                boolean keepKeys = (Boolean) pair.component2();
                if (!keepKeys) {
                    // Rewrites each key with toZenkaku into a LinkedHashMap, which keeps the
                    // original order. When two keys convert to the same string, the later entry
                    // overwrites the earlier one.
                    Map zenkakuMap = new LinkedHashMap<>(MapUtils.mapCapacity(map.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        zenkakuMap.put(StringKt.toZenkaku((String) entry.getKey()), entry.getValue());
                    }
                    map = zenkakuMap;
                }
                // Zenkaku keys are on exactly when the keys were converted; the new converter
                // replaces the previous one.
                imeService.zenkakuKeysEnabled = !keepKeys;
                imeService.romajiConverter = new RomajiConverter(map);
                return unit;
            }
        }
    }
}
