package unnamed;

import android.content.Context;

/** The app's private storage, reached through the application context (graph id 99). */
public final class ContextStorage {
    public final Context context;

    public ContextStorage(Context context) {
        this.context = context;
    }
}
