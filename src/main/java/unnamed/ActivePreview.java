/*
 * Value holder for one flick preview in progress. The gesture and editor session ids, the keyboard
 * source, the input snapshot, the composing tail and the gesture context are fixed. The last
 * selection, last mutation, last rendered input and two flags stay mutable, so later steps can
 * update them in place. Equality, hashing and the string form all cover the same eleven fields.
 */
package unnamed;

import com.obvino.core.domain.flick.FlickTextSelection;

public final class ActivePreview {

    public final long gestureId;
    public final long editorSessionId;
    public final KeyboardType3 source;
    public final InputState snapshot;
    public final String composingTail;
    public final FlickGestureState context;
    /**
     * The five non-final fields below are the ones callers update as the preview moves on; because
     * equals and hashCode read them, an instance's hash changes after any such update.
     */
    public FlickTextSelection lastSelection;
    public FlickTextMutation lastMutation;
    public String lastRenderedInput;
    public boolean pendingCommitConsumed;
    public boolean previewWasReleased;

    public ActivePreview(long gestureId,
                         long editorSessionId,
                         KeyboardType3 source,
                         InputState snapshot,
                         String composingTail,
                         FlickGestureState context,
                         FlickTextSelection lastSelection,
                         FlickTextMutation lastMutation) {
        this.gestureId = gestureId;
        this.editorSessionId = editorSessionId;
        this.source = source;
        this.snapshot = snapshot;
        this.composingTail = composingTail;
        this.context = context;
        this.lastSelection = lastSelection;
        this.lastMutation = lastMutation;
        // A new preview starts with nothing rendered and with both flags cleared; only the
        // selection and mutation come from the caller.
        this.lastRenderedInput = null;
        this.pendingCommitConsumed = false;
        this.previewWasReleased = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivePreview)) {
            return false;
        }
        ActivePreview activePreview = (ActivePreview) obj;
        // Source is compared by reference and the other fixed objects with equals. The last
        // selection, mutation and rendered input go through ObjectEquality.areEqual rather than a
        // direct equals call.
        return this.gestureId == activePreview.gestureId &&
               this.editorSessionId == activePreview.editorSessionId &&
               this.source == activePreview.source &&
               this.snapshot.equals(activePreview.snapshot) &&
               this.composingTail.equals(activePreview.composingTail) &&
               this.context.equals(activePreview.context) &&
               ObjectEquality.areEqual(this.lastSelection, activePreview.lastSelection) &&
               ObjectEquality.areEqual(this.lastMutation, activePreview.lastMutation) &&
               ObjectEquality.areEqual(this.lastRenderedInput, activePreview.lastRenderedInput) &&
               this.pendingCommitConsumed == activePreview.pendingCommitConsumed &&
               this.previewWasReleased == activePreview.previewWasReleased;
    }

    @Override
    public final int hashCode() {
        // The hash is folded in the same field order as equals, starting from gestureId times 31.
        // Each further field is added to the running value times 31, partly through HashCombiner
        // helpers that also receive 31.
        int f = HashCombiner.hashLong(this.editorSessionId, Long.hashCode(this.gestureId) * 31, 31);
        int hashCode = this.snapshot.hashCode() +
                       (this.source.hashCode() + f) *
                       31;
        int e = HashCombiner.hashString(hashCode * 31,
                               31,
                               this.composingTail);
        int hashCode2 = (this.lastMutation.hashCode() +
                         (this.lastSelection.hashCode() +
                          ((this.context.hashCode() +
                            e) *
                           31)) * 31) *
                        31;
        // Only the rendered input is null-checked here; a null contributes 0.
        String renderedInput = this.lastRenderedInput;
        return Boolean.hashCode(this.previewWasReleased) + HashCombiner.hashBoolean((hashCode2 + (renderedInput == null ? 0 : renderedInput.hashCode())) * 31,
                                                                    31,
                                                                    this.pendingCommitConsumed);
    }

    @Override
    public final String toString() {
        // Lists all eleven fields in declaration order, with the mutable ones read into locals
        // first.
        FlickTextSelection flickTextSelection = this.lastSelection;
        FlickTextMutation mutation = this.lastMutation;
        String str = this.lastRenderedInput;
        boolean consumed = this.pendingCommitConsumed;
        boolean released = this.previewWasReleased;
        return "ActivePreview(gestureId=" + this.gestureId + ", editorSessionId=" + this.editorSessionId
                + ", source=" + this.source + ", snapshot=" + this.snapshot
                + ", composingTail=" + this.composingTail + ", context=" + this.context
                + ", lastSelection=" + flickTextSelection + ", lastMutation=" + mutation
                + ", lastRenderedInput=" + str + ", pendingCommitConsumed=" + consumed
                + ", previewWasReleased=" + released + ")";
    }
}
