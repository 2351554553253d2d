package unnamed;

public final class LazyDependencyHolder implements RetainedComponent, ComponentBuilderEntryPoint, GeneratedComponent {
	public final LazyDependencyHolder self;
	public final ApplicationComponentImpl provider;
	public final InstanceProvider lazy;

	public LazyDependencyHolder(ApplicationComponentImpl provider) {
		this.self = this;
		this.provider = provider;
		// FreshInstanceSupplier is passed through CachingProviders.create rather than used
		// directly.
		this.lazy = CachingProviders.create(new FreshInstanceSupplier());
	}
}
