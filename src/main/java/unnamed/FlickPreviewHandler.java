/*
 * Drives a text preview during a flick gesture, holding one ActivePreview in pending.
 * schedulePreview renders the last mutation at once or, for a positive delay, schedules a callback
 * with a fresh token and keeps the returned cancel action. handleEvent renders a replacement
 * through mutator, converter and applier, or restores on NoChange, and finish tears the preview
 * down. The renderer's previewShown flag records whether preview text is applied.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.RendererBuilder.IdleStatus;

public final class FlickPreviewHandler {

    public final RendererBuilder state;
    public final Function2 mutator;
    public final Function2 resolver;
    /**
     * Called with a Long delay and a callback; its result is stored as the Function0 in
     * cancelAction.
     */
    public final ModeFunction scheduler;
    public final Function1 isStale;
    public ActivePreview pending;
    /**
     * A new Object for each scheduled preview; cancelPending sets it to null, so it never equals
     * an object handed to an earlier callback.
     */
    public Object token;
    public Function0 cancelAction;

    public FlickPreviewHandler(RendererBuilder renderer, ReceiverFunction mutate, ModeFunction scheduleDebounce, IMEActionHandler stalenessCheck) {
        ReceiverFunction resolve = new ReceiverFunction(2, Composer.INSTANCE, Composer.class, "resolve", "resolve(Lcom/obvino/markdownhelperkeyboard/ime_service/flick_preview/FlickMutationSnapshot;Lcom/obvino/core/domain/flick/FlickTextSelection;)Lcom/obvino/markdownhelperkeyboard/ime_service/flick_preview/FlickTextMutation;", 0, (byte) 1);
        this.state = renderer;
        this.mutator = mutate;
        this.resolver = resolve;
        this.scheduler = scheduleDebounce;
        this.isStale = stalenessCheck;
    }

    public final void finish(boolean commit) {
        // Runs any stored cancel action before the renderer state is changed below.
        cancelPending();
        ActivePreview active = this.pending;
        if (active != null) {
            FlickGestureState s = active.context;
            long delay = s.delayMillis;
            RendererBuilder st = this.state;
            // A delayed preview whose isStale result is false is dropped without restore:
            // previewShown is cleared and the status set to idle.
            if (delay > 0 && !((Boolean) this.isStale.invoke(s)).booleanValue()) {
                st.previewShown = false;
                st.status = IdleStatus.INSTANCE;
            } else if (commit) {
                if (active.previewWasReleased) {
                    st.restore();
                } else if (st.previewShown) {
                    st.previewShown = false;
                    st.restore();
                }
            } else if (st.previewShown) {
                st.previewShown = false;
            }
        }
        // pending is cleared in every case, including when nothing was active.
        this.pending = null;
    }

    public final void cancelPending() {
        this.token = null;
        Function0 function0 = this.cancelAction;
        if (function0 != null) {
            function0.invoke();
        }
        // Nulled after it runs, so a given cancel action is invoked at most once.
        this.cancelAction = null;
    }

    public final ActivePreview findMatch(long gestureId, FlickGestureState context) {
        ActivePreview active = this.pending;
        if (active == null) {
            return null;
        }
        FlickGestureState s = active.context;
        // For a delayed preview, a revision change or a false isStale result cancels the callback,
        // drops the preview and resets the renderer to idle before any matching.
        if (s.delayMillis > 0 && (context.revision != s.revision || !((Boolean) this.isStale.invoke(s)).booleanValue())) {
            cancelPending();
            this.pending = null;
            RendererBuilder st = this.state;
            st.previewShown = false;
            st.status = IdleStatus.INSTANCE;
            return null;
        }
        // All three must match; the same gesture id from another editor session returns null.
        if (active.gestureId == gestureId && active.editorSessionId == context.editorSessionId && active.source == context.source) {
            return active;
        }
        return null;
    }

    public final void handleEvent(FlickTextMutation event) {
        if (!(event instanceof ReplacementResult)) {
            if (!ObjectEquality.areEqual(event, NoChange.INSTANCE)) {
                ErrorReporter.noWhenBranchMatched();
                return;
            }
            RendererBuilder st = this.state;
            if (st.previewShown) {
                st.previewShown = false;
                st.restore();
            }
            ActivePreview active = this.pending;
            if (active != null) {
                // lastRenderedInput is cleared even when no preview was shown.
                active.lastRenderedInput = null;
                return;
            }
            return;
        }
        ActivePreview active = this.pending;
        if (active != null) {
            ReplacementResult mutation = (ReplacementResult) event;
            // A failed apply drops the pending preview; lastRenderedInput is recorded only on
            // success.
            if (!applyMutation(mutation, active.composingTail)) {
                this.pending = null;
                return;
            }
            active.lastRenderedInput = mutation.text;
        }
    }

    public final void schedulePreview(FlickGestureState context) {
        long delay = context.delayMillis;
        ActivePreview active = this.pending;
        if (active == null) {
            return;
        }
        // A delay of 0 or less renders the stored last mutation immediately, with nothing
        // scheduled.
        if (delay <= 0) {
            handleEvent(active.lastMutation);
            return;
        }
        cancelPending();
        Object running = new Object();
        this.token = running;
        FlickPreviewCallback action = new FlickPreviewCallback(this, running, active, context, (byte) 0);
        Long l = delay;
        this.cancelAction = (Function0) this.scheduler.invoke(l, action);
    }

    public final boolean applyMutation(ReplacementResult mutation, String composingTail) {
        CharSequence text = (CharSequence) this.mutator.invoke(mutation.text, composingTail);
        text.getClass();
        RendererBuilder st = this.state;
        // The applier's Boolean result becomes both previewShown and the return value.
        return st.previewShown = ((Boolean) ((PreviewApplier) st.applier).invoke(((PreviewTextConverter) st.converter).invoke(text), 1)).booleanValue();
    }
}
