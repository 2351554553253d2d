package unnamed;

import android.content.Context;

/**
 * Holds the application context that the graph's providers build their objects with.
 */
public final class ApplicationContextModule {
    public final Context applicationContext;

    public ApplicationContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
