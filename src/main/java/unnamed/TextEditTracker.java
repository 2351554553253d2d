/*
 * Tracks edit requests, stamping each one with the current input connection and the generation
 * reported by generationProvider. enqueue adds a request and starts one PrefetchLoopCoroutine when
 * no job is active. flush fires onCommit for the pending edit at most once, then for queued
 * requests in order until the first stale one, calls onSettled once if anything committed, and
 * always ends in reset. reset raises the internal generation, so older coroutines and requests
 * fail isCurrent.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;

/**
 * 跟踪待确认的编辑请求:
 * - 请求带着 (connection, generation, requestId) 进入队列
 * - 只有连接和 generation 仍然有效时才触发提交回调
 * - 有提交时最后触发 onSettled
 */
public final class TextEditTracker {
    public final CoroutineScope scope;
    public final Function0 connectionProvider;
    public final Function0<? extends Number> editorProvider;
    public final Function0<? extends Number> generationProvider;
    public final Function0 activeProvider;

    public final ArrayList<Function0> history;
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final Function0 textProvider;
    public final Function0 selectionProvider;
    public final Function0 onSettled;
    public final ArrayDeque<CandidateItem2> pendingQueue;
    public final Function0 onCommit;
    public final ImeActionLambda imeAction;

    /**
     * Incremented by every reset; a value captured earlier no longer equals it, which makes
     * isCurrent false.
     */
    public long generation;
    public Job job;
    public CandidateItem2 pendingEdit;
    /**
     * Keeps onCommit for pendingEdit from firing more than once before the next reset.
     */
    public boolean notified;

    public TextEditTracker(CoroutineScope scope, Function0 connectionProvider, Function0 editorProvider, Function0 generationProvider, Function0 activeProvider, Function0 onCommit, ImeActionLambda imeAction, Function0 textProvider, Function0 selectionProvider, Function0 onSettled) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = KeyboardDefaults.defaultSettings;
        this.scope = scope;
        this.connectionProvider = connectionProvider;
        this.editorProvider = editorProvider;
        this.generationProvider = generationProvider;
        this.activeProvider = activeProvider;
        this.onCommit = onCommit;
        this.imeAction = imeAction;
        this.dispatcher = dispatcher;
        this.textProvider = textProvider;
        this.selectionProvider = selectionProvider;
        this.onSettled = onSettled;
        this.pendingQueue = new ArrayDeque();
        this.history = new ArrayList();
    }

    /**
     * Returns first's text from second's caret to the end of first's selection, but only when both
     * share an offset, second is a collapsed caret, and that caret lies within the text and equals
     * the selection start unless the selection is collapsed; the substring must also equal
     * second.text. For "hello" selected 1 to 4 and a caret at 1 with text "ell", the result is
     * "ell".
     */
    public static String commonSelectionText(TextSnapshot first, TextSnapshot second) {
        int offset = first.offset;
        int focus = first.end;
        int anchor = first.start;
        String str = first.text;
        int secondOffset = second.offset;
        int secondAnchor = second.start;
        if (offset != secondOffset || secondAnchor != second.end) {
            return null;
        }
        int iMin = Math.min(anchor, focus);
        int iMax = Math.max(anchor, focus);
        if (iMin == iMax) {
            iMax = iMin;
        }
        if (secondAnchor < 0 || secondAnchor > iMax || iMax > str.length() || !(iMin == iMax || secondAnchor == iMin)) {
            return null;
        }
        if (ObjectEquality.areEqual(StringUtils.subSequence(str, secondAnchor, iMax).toString(), second.text)) {
            return str.substring(secondAnchor, iMax);
        }
        return null;
    }

    public final void reset() {
        this.generation++;
        this.pendingQueue.clear();
        this.history.clear();
        kotlinx.coroutines.Job correctionJob = this.job;
        if (correctionJob != null) {
            correctionJob.cancel(null);
        }
        this.job = null;
        this.pendingEdit = null;
        this.notified = false;
    }

    /**
     * All four must hold: no reset since generation was captured, the same connection object, the
     * same external generation, and the tracker still active.
     */
    public final boolean isCurrent(CandidateItem2 request, long generation) {
        return this.generation == generation && this.connectionProvider.invoke() == request.connection && ((Number) this.generationProvider.invoke()).longValue() == request.generation && ((Boolean) this.activeProvider.invoke()).booleanValue();
    }

    public final void enqueue(Long requestId) {
        InputConnection inputConnection = (InputConnection) this.connectionProvider.invoke();
        // Without a connection, or while inactive, the request is dropped silently.
        if (inputConnection == null || !((Boolean) this.activeProvider.invoke()).booleanValue()) {
            return;
        }
        CandidateItem2 request = new CandidateItem2(inputConnection, ((Number) this.generationProvider.invoke()).longValue(), requestId);
        this.pendingQueue.addLast(request);
        kotlinx.coroutines.Job correctionJob = this.job;
        // At most one job runs at a time; a new job captures the current generation, so a later
        // reset makes it stale.
        if (correctionJob == null || !correctionJob.isActive()) {
            long rev = this.generation;
            this.job = BuildersKt.launch(this.scope, null, null, (scope, continuation) -> new PrefetchLoopCoroutine(this, rev).run((kotlin.coroutines.Continuation) continuation), 3);
        }
    }

    public final void flush() {
        boolean committed = false;
        // The generation is captured before any callback runs, so a reset inside a callback stops
        // further commits.
        long currentGeneration = this.generation;
        CandidateItem2 candidateItem2 = this.pendingEdit;
        if (candidateItem2 != null && isCurrent(candidateItem2, currentGeneration)) {
            if (!this.notified) {
                this.notified = true;
                this.onCommit.invoke();
            }
            committed = true;
        }
        // Stops at the first stale request, which is still removed; for a queue of current A,
        // stale B and current C, only A commits and reset discards C.
        while (!this.pendingQueue.isEmpty()) {
            if (!isCurrent((CandidateItem2) this.pendingQueue.removeFirst(), currentGeneration)) {
                break;
            }
            this.onCommit.invoke();
            committed = true;
        }
        if (committed) {
            this.onSettled.invoke();
        }
        reset();
    }

    /**
     * Compares the snapshot's start and end, each shifted by offset, with the provider pair
     * regardless of order; start 5, end 2, offset 10 matches the pair (15, 12). A null pair or
     * null snapshot gives false.
     */
    public final boolean matchesSelection(TextSnapshot candidate) {
        Pair pair = (Pair) this.selectionProvider.invoke();
        if (pair == null || candidate == null) {
            return false;
        }
        int iMin = Math.min(candidate.start + candidate.offset, candidate.end + candidate.offset);
        int iMax = Math.max(candidate.start + candidate.offset, candidate.end + candidate.offset);
        return iMin == Math.min(((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue()) && iMax == Math.max(((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue());
    }
}
