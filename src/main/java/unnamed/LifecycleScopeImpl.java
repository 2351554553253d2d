/*
 * The job is looked up in the context under KeyboardHelper.TYPE_FIVE. A context with no job
 * cancels nothing. The constructor does not add itself as an observer, but it cancels at once if
 * the lifecycle is already destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;

/**
 * Coroutine scope tied to a lifecycle; its job is cancelled once the lifecycle is destroyed.
 */
public final class LifecycleScopeImpl implements LifecycleEventObserver, CoroutineContextScope {
	public final LifecycleHandle lifecycle;
	public final ContextElement coroutineContext;

	public LifecycleScopeImpl(LifecycleHandle lifecycle, ContextElement coroutineContext) {
		this.lifecycle = lifecycle;
		this.coroutineContext = coroutineContext;
		// Casts the handle to LifecycleRegistryImpl to read its state, so any other
		// LifecycleHandle fails here with a ClassCastException.
		if (((LifecycleRegistryImpl) lifecycle).state == LifecycleStage.DESTROYED) {
			CancellableJob job = (CancellableJob) coroutineContext.get(KeyboardHelper.TYPE_FIVE);
			if (job != null) {
				job.cancel(null);
			}
		}
	}

	@Override
	public final void onStateChanged(LifecycleSource source, LifecycleTransition event) {
		LifecycleHandle lifecycle = this.lifecycle;
		// compareTo <= 0 matches DESTROYED and any stage ordered before it in LifecycleStage.
		if (((LifecycleRegistryImpl) lifecycle).state.compareTo(LifecycleStage.DESTROYED) <= 0) {
			// The observer removes itself first, so later events do not try to cancel the job
			// again.
			lifecycle.removeObserver(this);
			CancellableJob job = (CancellableJob) this.coroutineContext.get(KeyboardHelper.TYPE_FIVE);
			if (job != null) {
				job.cancel(null);
			}
		}
	}

	@Override
	public final ContextElement getCoroutineContext() {
		return this.coroutineContext;
	}
}
