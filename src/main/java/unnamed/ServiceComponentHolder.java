/*
 * Supplies the dependency component for an input method service, made lazily on first request and
 * reused after that. The service's Application must be a Hilt GeneratedComponentManager, which is
 * checked before the component is looked up.
 */
package unnamed;

import android.app.Application;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ServiceComponentHolder implements GeneratedComponentManager {
    /**
     * Null until the first generatedComponent call; afterwards each call returns this same holder.
     */
    public ApplicationComponentHolder component;
    public final BaseImeService service;

    public ServiceComponentHolder(BaseImeService baseImeService) {
        this.service = baseImeService;
    }

    @Override
    public final Object generatedComponent() {
        ApplicationComponentHolder component = this.component;
        if (component == null) {
            Application application = this.service.getApplication();
            // Fails with a message naming the actual Application class when the app is not a Hilt
            // component manager.
            TypefaceProvider.checkState(application instanceof GeneratedComponentManager, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", new Object[]{application.getClass()});
            ApplicationComponentImpl applicationComponent = (ApplicationComponentImpl) EntryPoints.get(application, ApplicationEntryPoint.class);
            // The new holder wraps the application component's component and is stored as well as
            // returned.
            return this.component = new ApplicationComponentHolder(applicationComponent.component);
        }
        return component;
    }
}
