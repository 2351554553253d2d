package com.emysti.edou;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ApplicationComponentImpl;
import unnamed.ApplicationContextModule;

/**
 * The application: it owns the dependency graph, built on first use from the application context.
 * The activities, fragments and the input method service reach the graph through it.
 */
public final class EdouApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new ApplicationComponentImpl(new ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
