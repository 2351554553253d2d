/*
 * Runnable that acts on an ActionTarget in one of three ways, chosen by kind: kind 0 marks it
 * started, kind 1 calls update, and any other kind hands it to its scheduler unless it has been
 * detached.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final ActionTarget target;

    public DeferredAction(ActionTarget actionTarget, byte b) {
        this.kind = b;
        this.target = actionTarget;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ActionTarget actionTarget = this.target;
        switch (b) {
            case 0:
                actionTarget.started = true;
                return;
            case 1:
                actionTarget.update();
                return;
            // Because of the detached check, a target detached before this runnable fires is not
            // rescheduled.
            default:
                if (!actionTarget.detached) {
                    ActionScheduler scheduler = actionTarget.scheduler;
                    // A null scheduler fails here with NullPointerException before schedule is
                    // reached.
                    scheduler.getClass();
                    scheduler.schedule(actionTarget);
                }
                return;
        }
    }
}
