/*
 * Starts a pending transition on a scene root at the root's next pre-draw, or ends it if the root
 * is detached first. Both callbacks begin by unregistering this listener from the root's
 * ViewTreeObserver and attach-state listeners, so the work runs once per registration. onPreDraw
 * continues only if the root was still in TransitionManagerHelper.PENDING_SCENES. It then records
 * the transition in the shared running-transitions map, resumes transitions already on that root,
 * captures end values and pairs start and end TransitionValues. Finally it cancels conflicting
 * animators in the same window, then plays and runs the transition. transition and sceneRoot must
 * be set before the listener is registered, because both callbacks read them without null checks.
 */
package unnamed;

import androidx.transition.Transition;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import androidx.collection.ArrayMap;

public final class PreDrawSceneListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Transition to start on sceneRoot; read by both callbacks and must be non-null when either
     * fires.
     */
    public Transition transition;
    /**
     * Root this listener is registered on; also the key into PENDING_SCENES and the
     * running-transitions map.
     */
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        Transition t = this.transition;
        ViewGroup root = this.sceneRoot;

        // Unregistering comes first, so this one-shot listener cannot run again on later frames or
        // on a later detach.
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        root.removeOnAttachStateChangeListener(this);

        // If the root is no longer pending, nothing is started; returning true still lets the
        // frame draw.
        if (!TransitionManagerHelper.PENDING_SCENES.remove(root)) {
            return true;
        }

        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                TransitionManagerHelper.getRunningTransitions();
        // The snapshot below is taken before t is added, so the resume loop later never resumes t
        // itself.
        ArrayList<Transition> currentTransitions = runningTransitions.get(root);
        ArrayList<Transition> previousRunningTransitions = null;
        // A root with no list gets a fresh one stored in the shared map. An existing but empty
        // list needs no snapshot, so previousRunningTransitions stays null and the resume loop is
        // skipped.
        if (currentTransitions == null) {
            currentTransitions = new ArrayList<>();
            runningTransitions.put(root, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            previousRunningTransitions = new ArrayList<>(currentTransitions);
        }
        currentTransitions.add(t);
        // The end listener receives this listener and the shared map, the same map in which t was
        // just recorded under the root.
        t.addListener(new TransitionEndListener(this, runningTransitions));

        // The false argument captures the root's current state, taken now at pre-draw, as the end
        // values.
        t.captureValues(root, false);

        if (previousRunningTransitions != null) {
            int count = previousRunningTransitions.size();
            for (int i = 0; i < count; i++) {
                // Transitions already running on this root are resumed before the new one plays.
                previousRunningTransitions.get(i).resume(root);
            }
        }
        // Fresh lists are filled in lockstep: every add to one list is matched by an add to the
        // other. Index k of startList and endList therefore always describes the same view, with
        // null on the side that has no values.
        t.startList = new ArrayList<>();
        t.endList = new ArrayList<>();
        MetadataRepo sourceViews = t.startRepo;
        MetadataRepo targetViews = t.endRepo;
        // Matching works on copies of the captured maps, removing entries as views are paired, so
        // the repositories themselves keep all their values.
        ArrayMap<View, TransitionValues> unmatchedStart =
                new ArrayMap<>((ArrayMap<View, TransitionValues>) sourceViews.source);
        ArrayMap<View, TransitionValues> unmatchedEnd =
                new ArrayMap<>((ArrayMap<View, TransitionValues>) targetViews.source);

        // matchOrder chooses which matching modes run and in what order. A view paired by an
        // earlier mode is gone from the unmatched copies and cannot be paired again, and mode
        // values other than 1 to 4 are ignored.
        for (int i = 0; i < t.matchOrder.length; ++i) {
            int mode = t.matchOrder[i];
            switch (mode) {
                case 1: {
                    // Match by view instance
                    for (int j = unmatchedStart.size - 1; j >= 0; --j) {
                        View view = unmatchedStart.keyAt(j);
                        if (view != null && t.isValidTarget(view)) {
                            final TransitionValues endValues = unmatchedEnd.remove(view);
                            if (endValues != null && t.isValidTarget(endValues.view)) {
                                final TransitionValues startValues = unmatchedStart.removeAt(j);
                                t.startList.add(startValues);
                                t.endList.add(endValues);
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    // Pairs views stored under equal keys in the start and end extra maps; a pair
                    // is taken only when both views are valid targets and both still have
                    // unmatched values.
                    final ArrayMap startCopy = (ArrayMap) sourceViews.extra;
                    final ArrayMap endCopy = (ArrayMap) targetViews.extra;
                    int startItemCount = startCopy.size;
                    for (int j = 0; j < startItemCount; ++j) {
                        final View startView = (View) startCopy.valueAt(j);
                        if (startView != null && t.isValidTarget(startView)) {
                            final View endView = (View) endCopy.get(startCopy.keyAt(j));
                            if (endView != null && t.isValidTarget(endView)) {
                                final TransitionValues startValues = unmatchedStart.get(startView);
                                final TransitionValues endValues = unmatchedEnd.get(endView);
                                if (startValues != null && endValues != null) {
                                    t.startList.add(startValues);
                                    t.endList.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // Same pairing rule as mode 2, but through the SparseArray buffers keyed by
                    // int.
                    final SparseArray<View> startCopy = (SparseArray<View>) sourceViews.buffer;
                    final SparseArray<View> endCopy = (SparseArray<View>) targetViews.buffer;
                    int startItemCount = startCopy.size();
                    for (int j = 0; j < startItemCount; ++j) {
                        final View startView = startCopy.valueAt(j);
                        if (startView != null && t.isValidTarget(startView)) {
                            final View endView = endCopy.get(startCopy.keyAt(j));
                            if (endView != null && t.isValidTarget(endView)) {
                                final TransitionValues startValues = unmatchedStart.get(startView);
                                final TransitionValues endValues = unmatchedEnd.get(endView);
                                if (startValues != null && endValues != null) {
                                    t.startList.add(startValues);
                                    t.endList.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    // Same pairing rule again, through the cache collections.
                    final FragmentCollection<View> startCopy = (FragmentCollection<View>) sourceViews.cache;
                    final FragmentCollection<View> endCopy = (FragmentCollection<View>) targetViews.cache;
                    int startItemCount = startCopy.size();
                    for (int j = 0; j < startItemCount; ++j) {
                        final View startView = startCopy.valueAt(j);
                        if (startView != null && t.isValidTarget(startView)) {
                            final View endView = endCopy.get(startCopy.keyAt(j));
                            if (endView != null && t.isValidTarget(endView)) {
                                final TransitionValues startValues = unmatchedStart.get(startView);
                                final TransitionValues endValues = unmatchedEnd.get(endView);
                                if (startValues != null && endValues != null) {
                                    t.startList.add(startValues);
                                    t.endList.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Start values still unmatched are paired with null, meaning the view has no end state;
        // views that are not valid targets are skipped.
        for (int k = 0; k < unmatchedStart.size; ++k) {
            TransitionValues startValues = unmatchedStart.valueAt(k);
            if (t.isValidTarget(startValues.view)) {
                t.startList.add(startValues);
                t.endList.add(null);
            }
        }
        // Leftover end values likewise get a null start, meaning the view has no start state.
        for (int k = 0; k < unmatchedEnd.size; ++k) {
            TransitionValues endValues = unmatchedEnd.valueAt(k);
            if (t.isValidTarget(endValues.view)) {
                t.endList.add(endValues);
                t.startList.add(null);
            }
        }
        // Animators already running are now checked against the new transition, so an older
        // animation on the same view does not fight the new one.
        ArrayMap<Animator, TransitionInfo> runningAnimators = Transition.getRunningAnimators();
        int numOldAnims = runningAnimators.size;
        WindowId windowId = root.getWindowId();
        // Walks backwards because idle animators may be removed from runningAnimators inside the
        // loop.
        for (int i = numOldAnims - 1; i >= 0; i--) {
            Animator anim = runningAnimators.keyAt(i);
            if (anim != null) {
                TransitionInfo info = runningAnimators.get(anim);
                if (info != null) {
                    Transition oldTransition = info.transition;
                    View oldView = info.view;
                    if (oldView != null && windowId.equals(info.windowId)) {
                        TransitionValues oldValues = info.values;
                        TransitionValues startValues = t.getTransitionValues(oldView, true);
                        TransitionValues endValues = t.getMatchedTransitionValues(oldView, true);
                        // When neither lookup finds values for the old view, the raw end
                        // repository entry is used as a fallback.
                        if (startValues == null && endValues == null) {
                            endValues = ((ArrayMap<View, TransitionValues>) t.endRepo.source).get(oldView);
                        }
                        // An old animator is stopped only if the new transition has values for its
                        // view and the old transition reports a change from its recorded values to
                        // the new end values. A running or started animator is cancelled; an idle
                        // one is simply dropped from the map.
                        if ((startValues != null || endValues != null)
                                && oldTransition.isTransitionRequired(oldValues, endValues)) {
                            oldTransition.getRootTransition();
                            if (anim.isRunning() || anim.isStarted()) {
                                anim.cancel();
                            } else {
                                runningAnimators.remove(anim);
                            }
                        }
                    }
                }
            }
        }
        // Both repositories and the aligned start and end lists are handed over together;
        // returning true afterwards lets this frame draw.
        t.playTransition(root, t.startRepo, t.endRepo, t.startList, t.endList);
        t.runAnimators();
        return true;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detached before any pre-draw: the listener unregisters, drops the root from the pending
        // set, resumes what already runs on the root and ends this transition.
        final ViewGroup root = this.sceneRoot;

        root.getViewTreeObserver().removeOnPreDrawListener(this);
        root.removeOnAttachStateChangeListener(this);

        TransitionManagerHelper.PENDING_SCENES.remove(root);

        final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                TransitionManagerHelper.getRunningTransitions();
        final ArrayList<Transition> currentTransitions = runningTransitions.get(root);

        // Resumes every transition recorded for the root; a missing or empty list skips the loop.
        if (currentTransitions != null && currentTransitions.size() > 0) {
            int count = currentTransitions.size();
            for (int i = 0; i < count; i++) {
                currentTransitions.get(i).resume(root);
            }
        }

        transition.endTransition(true);
    }

    /**
     * Nothing is needed on attach; the method exists only because the interface requires it.
     */
    @Override
    public final void onViewAttachedToWindow(View v) {
    }
}
