/*
 * Abstract base holding an owner, with two abstract capture hooks, for start and end values, that
 * subclasses implement.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public abstract class TransitionValuesCapturer {
    public ContentWrapper owner;

    public abstract void captureStartValues(LifecycleObserver ins);

    public abstract void captureEndValues(LifecycleObserver ins);
}
