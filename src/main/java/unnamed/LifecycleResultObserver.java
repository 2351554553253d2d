/*
 * Lifecycle observer with three behaviours picked by a type byte. Type 0 ties an
 * ActivityResultRegistry key to a lifecycle: on start it installs the callback and hands over any
 * stored result, on stop it drops the callback, on destroy it unregisters the key. Type 1 delivers
 * a stored fragment result for its key on start and clears its listener on destroy. Any other type
 * waits for the event that reaches a target state, runs a block and resumes a continuation with
 * its outcome, or with a cancellation failure if destroyed first.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultAccess;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentResultListener;

import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import kotlinx.coroutines.CancellableContinuation;

/**
 * host, key, handler and extra are untyped and cast per type in onStateChanged, so a constructor
 * must pass objects matching what its type byte expects.
 */
public final class LifecycleResultObserver implements LifecycleEventObserver {
    public final byte type;
    public final Object host;
    public final Object key;
    public final Object handler;
    public final Object extra;

    /**
     * This constructor always makes type 2: key holds the target state, handler the observed
     * lifecycle, extra the continuation and host the block to run.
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
                ActivityResultRegistry resultRegistry = (ActivityResultRegistry) this.host;
                String str = (String) this.key;
                ActivityResultCallback resultCallback = (ActivityResultCallback) this.handler;
                ActivityResultContract durationKt = (ActivityResultContract) this.extra;
                Lifecycle.Event lifecycleEvent2 = Lifecycle.Event.ON_START;
                if (lifecycleEvent2.equals(lifecycleEvent)) {
                    // The callback is installed before pending results are checked; a parsed
                    // pending result is removed before the callback runs so it is delivered once.
                    ActivityResultAccess.putCallback(resultRegistry, str, resultCallback, durationKt);
                    if (ActivityResultAccess.parsedPendingResults(resultRegistry).containsKey(str)) {
                        Object obj = ActivityResultAccess.parsedPendingResults(resultRegistry).get(str);
                        ActivityResultAccess.parsedPendingResults(resultRegistry).remove(str);
                        resultCallback.onActivityResult(obj);
                    }
                    // A raw pending ActivityResult is removed and then converted through the
                    // contract's parseResult for delivery.
                    ActivityResult activityResult = (ActivityResult) ActivityResultAccess.pendingResults(resultRegistry).getParcelable(str);
                    if (activityResult != null) {
                        ActivityResultAccess.pendingResults(resultRegistry).remove(str);
                        resultCallback.onActivityResult(durationKt.parseResult(activityResult.getResultCode(), activityResult.getData()));
                    }
                } else if (Lifecycle.Event.ON_STOP.equals(lifecycleEvent)) {
                    ActivityResultAccess.removeCallback(resultRegistry, str);
                } else if (Lifecycle.Event.ON_DESTROY.equals(lifecycleEvent)) {
                    ActivityResultAccess.unregister(resultRegistry, str);
                }
                return;
            case 1:
                String str2 = (String) this.key;
                Lifecycle.Event lifecycleEvent3 = Lifecycle.Event.ON_START;
                if (lifecycleEvent == lifecycleEvent3) {
                    // FragmentManager's mResults map is read by field name through LibraryAccess;
                    // the bundle is delivered, then removed so it is not delivered again.
                    Bundle bundle = (Bundle) ((java.util.Map) LibraryAccess.get(this.host, FragmentManager.class, "mResults")).get(str2);
                    if (bundle != null) {
                        ((FragmentResultListener) this.handler).onFragmentResult(str2, bundle);
                        ((java.util.Map) LibraryAccess.get(this.host, FragmentManager.class, "mResults")).remove(str2);
                        // Level 2 matches Log.VERBOSE, so the clearing message only appears with
                        // verbose fragment logging.
                        if (!FragmentManager.isLoggingEnabled(2)) {
                            return;
                        }
                        Log.v("FragmentManager", "Clearing fragment result with key ".concat(str2));
                        return;
                    }
                    return;
                } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    ((Lifecycle) this.extra).removeObserver(this);
                    ((java.util.Map) LibraryAccess.get(this.host, FragmentManager.class, "mResultListeners")).remove(str2);
                    return;
                } else {
                    return;
                }
            default:
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.extra;
                Lifecycle transitionValuesCapturer = (Lifecycle) this.handler;
                Lifecycle.State lifecycleState = (Lifecycle.State) this.key;
                // Lifecycle.Event.upTo gives the event that brings the lifecycle up to the state,
                // e.g. ON_START for STARTED; the observer is removed before resuming so the
                // continuation resumes once.
                if (lifecycleEvent == Lifecycle.Event.upTo(lifecycleState)) {
                    transitionValuesCapturer.removeObserver(this);
                    Function0 function0 = (Function0) this.host;
                    Object result;
                    try {
                        result = function0.invoke();
                    } catch (Throwable th) {
                        result = new Failure(th);
                    }
                    cancellableContinuation.resumeWith(result);
                    return;
                } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    transitionValuesCapturer.removeObserver(this);
                    // Destroy before the target event resumes with a Failure holding a
                    // CancelledException.
                    CancelledException cancelledException = new CancelledException(null);
                    cancellableContinuation.resumeWith(new Failure(cancelledException));
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Takes the type byte directly, with str stored as key; types 0 and 1 read key as a String.
     */
    public LifecycleResultObserver(Object obj, String str, Object obj2, Object obj3, byte b) {
        this.type = b;
        this.host = obj;
        this.key = str;
        this.handler = obj2;
        this.extra = obj3;
    }
}
