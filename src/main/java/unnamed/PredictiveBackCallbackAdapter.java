/*
 * Maps each back-animation event to one StateListener method: started to onError, progressed to
 * onNext, cancelled to onComplete and invoked to onCancel. Started and progressed events arrive
 * wrapped in BackEventData.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * Forwards platform back-gesture callbacks to listener. Start, progress and cancel are dropped
 * while owner.callback is null.
 */
public final class PredictiveBackCallbackAdapter implements OnBackAnimationCallback {
    public final BackCallbackHelper owner;
    public final StateListener listener;

    public PredictiveBackCallbackAdapter(BackCallbackHelper owner, StateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onBackCancelled() {
        if (owner.callback != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onBackInvoked() {
        // Invoked is the only event forwarded even while owner.callback is null.
        listener.onCancel();
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        if (owner.callback != null) {
            // Each progress event gets its own BackEventData wrapper.
            BackEventData data = new BackEventData(backEvent);
            listener.onNext(data);
        }
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        if (owner.callback != null) {
            BackEventData data = new BackEventData(backEvent);
            listener.onError(data);
        }
    }
}
