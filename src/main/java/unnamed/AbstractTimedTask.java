/*
 * Task base that adds a duration, a running flag, and abstract start and stop hooks.
 */
package unnamed;

public abstract class AbstractTimedTask extends TaskBase {
    public long durationMillis;
    public boolean running;


    public abstract void onStart();

    public abstract void onStop();

    public AbstractTimedTask(byte kind) {
        super(kind);
    }
}
