/*
 * Uses one LifecycleEventObserver class for five behaviours, chosen by the kind byte, with target
 * and info holding the objects that kind needs. The constructor that takes a plain
 * LifecycleObserver sets kind 4 and fetches that class's ObserverDispatcher from ObserverRegistry;
 * the other constructors store whatever they are given. onStateChanged switches on kind, and kinds
 * 1, 2 and 3 unregister themselves so they act at most once.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

import android.os.Handler;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleAdapter implements LifecycleEventObserver {
    public final byte kind;
    public final Object target;
    public final Object info;

    public LifecycleAdapter(androidx.lifecycle.LifecycleObserver transitionValuesHolder) {
        this.kind = (byte) 4;
        this.target = transitionValuesHolder;
        ObserverRegistry registry = ObserverRegistry.INSTANCE;
        Class<?> cls = transitionValuesHolder.getClass();
        // Dispatchers are looked up by the observer's runtime class, so instances of one class
        // share a dispatcher; createInfo is called only on a miss.
        ObserverDispatcher observerDispatcher = (ObserverDispatcher) registry.callbacksByClass.get(cls);
        if (observerDispatcher == null) {
            observerDispatcher = registry.createInfo(cls, null);
        }
        this.info = observerDispatcher;
    }


    @Override // LifecycleObserver2
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        byte kind = this.kind;
        Object target = this.target;
        Object info = this.info;
        // Kinds 0 to 3 have their own branches; every other kind value, including 4, takes the
        // dispatcher path in default.
        switch (kind) {
            case 0:
                ResumeTarget resumeTarget = (ResumeTarget) target;
                switch (lifecycleEvent) {
                    case ON_RESUME:
                        // On resume, EmojiInitTask is posted to the main handler 500 ms later, and
                        // resumeTarget is removed from resumeTarget.kind, so the post happens on
                        // the first resume only.
                        Handler mainHandler = ObjectEquality.getMainHandler();
                        EmojiInitTask emojiInitTask = new EmojiInitTask();
                        mainHandler.postDelayed(emojiInitTask, 500L);
                        resumeTarget.kind.removeObserver(resumeTarget);
                        // ON_RESUME is forwarded as well
                    case ON_CREATE:
                    case ON_START:
                    case ON_PAUSE:
                    case ON_STOP:
                    case ON_DESTROY:
                        // info may be null for kind 0; the event is then dropped without error.
                        LifecycleEventObserver lifecycleObserver2 = (LifecycleEventObserver) info;
                        if (lifecycleObserver2 != null) {
                            lifecycleObserver2.onStateChanged(lifecycleOwner, lifecycleEvent);
                            break;
                        }
                        break;
                    case ON_ANY:
                        // ON_ANY only marks handlers that accept every event and is never
                        // delivered as a real event, so receiving it is treated as a broken
                        // precondition.
                        Preconditions.fail("ON_ANY must not been send by anybody");
                        break;
                    default:
                        Preconditions.unreachable();
                        break;
                }
                return;
            case 1:
                ItemViewHolder3 viewHolder = (ItemViewHolder3) target;
                LifecycleEnforcer lifecycleEnforcer = (LifecycleEnforcer) info;
                // When the enforcer's owner is already destroyed, the adapter returns early and
                // stays registered; otherwise it unregisters on this event, so enforce runs at
                // most once.
                if (lifecycleEnforcer.owner.isDestroyed()) {
                    return;
                }
                lifecycleOwner.getLifecycle().removeObserver(this);
                FrameLayout frameLayout = (FrameLayout) viewHolder.itemView;
                WeakHashMap weakHashMap = ButtonTintHelper.viewStates;
                // enforce runs only while the item view is attached to a window; a detached view
                // is skipped for good, since the adapter has already been removed.
                if (frameLayout.isAttachedToWindow()) {
                    lifecycleEnforcer.enforce(viewHolder);
                    return;
                }
                return;
            case 2:
                // On ON_DESTROY the DeferredRunnable is removed from the Handler, so it cannot run
                // after its owner is gone; other events are ignored.
                if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    ((Handler) target).removeCallbacks((DeferredRunnable) info);
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    return;
                }
                return;
            case 3:
                // Unregisters from the target Lifecycle before calling performRestore, so the
                // restore runs on the first ON_START only.
                if (lifecycleEvent == Lifecycle.Event.ON_START) {
                    ((Lifecycle) target).removeObserver(this);
                    ((SavedStateRegistry) info).performRestore();
                    return;
                }
                return;
            default:
                ObserverDispatcher observerDispatcher = (ObserverDispatcher) info;
                androidx.lifecycle.LifecycleObserver source = (androidx.lifecycle.LifecycleObserver) target;
                HashMap observersByEvent = observerDispatcher.observersByEvent;
                // Handlers for the specific event run before the ON_ANY handlers, and both lists
                // get the same source observer.
                ObserverDispatcher.dispatch((List) observersByEvent.get(lifecycleEvent), lifecycleOwner, lifecycleEvent, source);
                ObserverDispatcher.dispatch((List) observersByEvent.get(Lifecycle.Event.ON_ANY), lifecycleOwner, lifecycleEvent, source);
                return;
        }
    }

    /**
     * The id is not checked, so callers must pair target and info with it: kind 0 needs a
     * ResumeTarget and a LifecycleEventObserver or null, kind 2 a Handler and a DeferredRunnable,
     * kind 3 a Lifecycle and a SavedStateRegistry.
     */
    public LifecycleAdapter(Object settings, Object lifecycleEnforcer, byte id) {
        this.kind = (byte) id;
        this.target = settings;
        this.info = lifecycleEnforcer;
    }

    public LifecycleAdapter(LifecycleEnforcer enforcer, ItemViewHolder3 viewHolder) {
        this.kind = (byte) 1;
        this.info = enforcer;
        this.target = viewHolder;
    }
}
