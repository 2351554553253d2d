package unnamed;

import android.content.Context;

/** Reaches the app's resources through the application context (graph id 105). */
public final class ContextResourceProvider {
    public final Context context;

    public ContextResourceProvider(Context context) {
        this.context = context;
    }
}
