package unnamed;

import kotlin.jvm.functions.Function0;

/** A delayed job a custom keyboard view posts for a key, such as a tap timeout. */
public final class FlickTask implements Runnable {
    public final Function0 action;

    public FlickTask(Function0 action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
