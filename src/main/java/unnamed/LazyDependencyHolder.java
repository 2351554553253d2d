/*
 * Retained component that holds the application component and hands out activity component
 * builders tied to it. Its ActivityRetainedLifecycle comes from a DoubleCheck provider.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class LazyDependencyHolder implements RetainedComponent, ComponentBuilderEntryPoint, GeneratedComponent {
	public final LazyDependencyHolder self;
	public final ApplicationComponentImpl provider;
	public final Provider lazy;

	public LazyDependencyHolder(ApplicationComponentImpl provider) {
		this.self = this;
		// DoubleCheck creates the instance on the first get() and returns that same instance
		// afterwards, so every call to getActivityRetainedLifecycle shares one lifecycle.
		this.provider = provider;
		// FreshInstanceSupplier is passed through DoubleCheck.provider rather than used
		// directly.
		this.lazy = DoubleCheck.provider(new FreshInstanceSupplier());
	}

	/** Builds the component of each activity that this retained component outlives. */
	@Override
	public ActivityComponentBuilder activityComponentBuilder() {
		return new ActivityComponentBuilder() {
			@Override
			public ActivityComponentBuilder activity(Activity activity) {
				// The activity is ignored. Returning this keeps chained builder calls working.
				return this;
			}

			@Override
			public ActivityComponent build() {
				// Each build() makes a new ComponentWrapper that shares the application component
				// and this retained holder.
				return new ComponentWrapper(provider, self);
			}
		};
	}

	@Override
	public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
		return (ActivityRetainedLifecycle) this.lazy.get();
	}
}
