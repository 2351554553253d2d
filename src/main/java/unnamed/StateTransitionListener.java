/*
 * One transition listener class with three behaviours chosen by $id. Id 0 tracks cancellation for
 * a transition group, id 1 starts the group on the first child start and ends it once every child
 * has ended, and id 2 runs the stored transition's animators when the observed one ends. Ids 1 and
 * 2 detach themselves at end, so they fire once per transition.
 */
package unnamed;

import androidx.transition.Transition;

public final class StateTransitionListener extends TransitionCallbacks {
    public final byte $id;
    /**
     * Holds a TransitionGroup for ids 0 and 1, since those branches cast it, and any Transition
     * for id 2. The no-argument constructor leaves it null, so it must be set before any callback
     * arrives.
     */
    public Transition state;

    public StateTransitionListener(Transition transition, byte b) {
        this.$id = b;
        this.state = transition;
    }

    @Override
    public void onStart(Transition transition) {
        switch (this.$id) {
            default:
                return;
            case 1:
                TransitionGroup group = (TransitionGroup) this.state;
                // Only the first child start starts the group; later starts see the flag and
                // return.
                if (group.started) {
                    return;
                }
                group.start();
                group.started = true;
                return;
        }
    }

    @Override
    public void onEnd(Transition transition) {
        switch (this.$id) {
            case 1:
                TransitionGroup group = (TransitionGroup) this.state;
                // remaining counts children not yet ended. With remaining at 3, the third onEnd
                // brings it to 0, clears started and ends the group.
                int i = group.remaining - 1;
                group.remaining = i;
                if (i == 0) {
                    group.started = false;
                    group.end();
                }
                transition.removeListener(this);
                return;
            case 2:
                this.state.runAnimators();
                transition.removeListener(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCancel(Transition transition) {
        switch (this.$id) {
            default:
                return;
            case 0:
                TransitionGroup group = (TransitionGroup) this.state;
                group.runningTransitions.remove(transition);
                // While other transitions still run nothing is reported; the last removal sends
                // CANCEL, marks the group ended, then sends END.
                if (group.isRunning()) {
                    return;
                }
                group.notifyListeners(group, TransitionSignal.CANCEL, false);
                group.ended = true;
                group.notifyListeners(group, TransitionSignal.END, false);
                return;
        }
    }

    public StateTransitionListener() {
        // The no-argument form always selects the group start and end behaviour.
        this.$id = (byte) 1;
    }
}
