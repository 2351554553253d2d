package unnamed;

import androidx.activity.result.ActivityResult;

import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import kotlinx.coroutines.CancellableContinuation;

/**
 * One observer with three behaviors chosen by type: 0 delivers activity results, 1 delivers
 * fragment results, 2 resumes a continuation when the lifecycle reaches a state.
 */
public final class LifecycleResultObserver implements LifecycleEventObserver {
    public final byte type;
    public final Object host;
    public final Object key;
    public final Object handler;
    public final Object extra;

    /**
     * This constructor always sets type 2. The block to run is stored in host and the target state
     * in key.
     */
    public LifecycleResultObserver(Lifecycle.State lifecycleState, Lifecycle transitionValuesCapturer, CancellableContinuation cancellableContinuation, Function0 function0) {
        this.type = (byte) 2;
        this.key = lifecycleState;
        this.handler = transitionValuesCapturer;
        this.extra = cancellableContinuation;
        this.host = function0;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        switch (this.type) {
            case 0:
                ResultRegistry resultRegistry = (ResultRegistry) this.host;
                String str = (String) this.key;
                ResultCallback resultCallback = (ResultCallback) this.handler;
                DurationKt durationKt = (DurationKt) this.extra;
                Lifecycle.Event lifecycleEvent2 = Lifecycle.Event.ON_START;
                // On start the callback is registered first, then results already waiting for this
                // key are delivered.
                if (lifecycleEvent2.equals(lifecycleEvent)) {
                    resultRegistry.observers.put(str, new ObserverEntry(resultCallback, durationKt));
                    if (resultRegistry.pendingResults.containsKey(str)) {
                        // The pending result is removed before delivery, so it reaches the
                        // callback only once.
                        Object obj = resultRegistry.pendingResults.get(str);
                        resultRegistry.pendingResults.remove(str);
                        resultCallback.onResult(obj);
                    }
                    ActivityResult activityResult = (ActivityResult) resultRegistry.pendingBundle.getParcelable(str);
                    if (activityResult != null) {
                        resultRegistry.pendingBundle.remove(str);
                        // A parcelled result is converted through restore before the callback sees
                        // it.
                        resultCallback.onResult(durationKt.restore(activityResult.getResultCode(), activityResult.getData()));
                    }
                } else if (Lifecycle.Event.ON_STOP.equals(lifecycleEvent)) {
                    // Stop only unregisters the live callback. Destroy removes the key from the
                    // registry entirely.
                    resultRegistry.observers.remove(str);
                } else if (Lifecycle.Event.ON_DESTROY.equals(lifecycleEvent)) {
                    resultRegistry.remove(str);
                }
                return;
            case 1:
                String str2 = (String) this.key;
                Lifecycle.Event lifecycleEvent3 = Lifecycle.Event.ON_START;
                if (lifecycleEvent == lifecycleEvent3) {
                    // On start, a stored fragment result for this key is delivered once and then
                    // removed.
                    Bundle bundle = (Bundle) ((FragmentManager) this.host).fragmentResults.get(str2);
                    if (bundle != null) {
                        ((FragmentResultListener) this.handler).onFragmentResult(str2, bundle);
                        ((FragmentManager) this.host).fragmentResults.remove(str2);
                        // Logs at verbose level only when that level is enabled. The result is
                        // already delivered and cleared either way.
                        if (!FragmentManager.isLoggable(2)) {
                            return;
                        }
                        Log.v("FragmentManager", "Clearing fragment result with key ".concat(str2));
                        return;
                    }
                    return;
                } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    ((Lifecycle) this.extra).removeObserver(this);
                    ((FragmentManager) this.host).resultListeners.remove(str2);
                    return;
                } else {
                    return;
                }
            default:
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.extra;
                Lifecycle transitionValuesCapturer = (Lifecycle) this.handler;
                Lifecycle.State lifecycleState = (Lifecycle.State) this.key;
                // Fires when the lifecycle moves up into the target state. The observer removes
                // itself first, so it fires only once.
                if (lifecycleEvent == LifecycleEventCompanion.upEventFor(lifecycleState)) {
                    transitionValuesCapturer.removeObserver(this);
                    Function0 function0 = (Function0) this.host;
                    Object result;
                    // An exception from the block is passed to the continuation as a failure
                    // instead of escaping the lifecycle callback.
                    try {
                        result = function0.invoke();
                    } catch (Throwable th) {
                        result = new Failure(th);
                    }
                    cancellableContinuation.resumeWith(result);
                    return;
                } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    transitionValuesCapturer.removeObserver(this);
                    CancelledException cancelledException = new CancelledException(null);
                    cancellableContinuation.resumeWith(new Failure(cancelledException));
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * General constructor for types 0 and 1. The arguments must be the types that the chosen
     * branch casts them to.
     */
    public LifecycleResultObserver(Object obj, String str, Object obj2, Object obj3, byte b) {
        this.type = b;
        this.host = obj;
        this.key = str;
        this.handler = obj2;
        this.extra = obj3;
    }
}
