/*
 * Runs one deferred callback chosen by an action code fixed at construction: code 0 tells the
 * target's listener it is initialized, code 13 asks a stored view to lay itself out again, and any
 * other code reports the stored error as a failure.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte action;
    public final ServiceHost target;
    public final Throwable error;
    /** The view whose reported height changed (action 13). */
    public Object view;

    public ActionRunnable(ServiceHost target) {
        this.action = 0;
        this.target = target;
        this.error = null;
    }

    @Override
    public final void run() {
        // The error constructor sets code 1, which falls through to the failure branch.
        byte action = this.action;
        ServiceHost target2 = target;
        switch (action) {
            case 0:
                target2.listener.onInitialized();
                return;
            case 13:
                // The floating keyboard's view reported a new height: lay it out again at that height.
                ((android.view.View) this.view).requestLayout();
                return;
            default:
                target2.listener.onFailed(this.error);
                return;
        }
    }

    public ActionRunnable(ServiceHost target, Throwable error) {
        this.action = 1;
        this.target = target;
        this.error = error;
    }

    /**
     * Leaves target and error null, so an instance built this way is run with action 13; the
     * service argument is not stored.
     */
    public ActionRunnable(Object view, Object service, byte action) {
        this.action = action;
        this.target = null;
        this.error = null;
        this.view = view;
    }
}
