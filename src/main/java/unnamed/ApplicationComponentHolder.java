package unnamed;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component: the input method service reads its members from the application component
 * that it holds.
 */
public final class ApplicationComponentHolder implements ComponentHolder, ServiceComponent, GeneratedComponent {
    public final ApplicationComponentImpl impl;

    public ApplicationComponentHolder(ApplicationComponentImpl impl) {
        this.impl = impl;
    }
}
