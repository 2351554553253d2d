package unnamed;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class LazyDependencyHolder implements RetainedComponent, ComponentBuilderEntryPoint, GeneratedComponent {
	public final LazyDependencyHolder self;
	public final ApplicationComponentImpl provider;
	public final Provider lazy;

	public LazyDependencyHolder(ApplicationComponentImpl provider) {
		this.self = this;
		this.provider = provider;
		// FreshInstanceSupplier is passed through DoubleCheck.provider rather than used
		// directly.
		this.lazy = DoubleCheck.provider(new FreshInstanceSupplier());
	}
}
