package unnamed;

import android.content.Context;

/** Reaches the system services through the application context (graph id 82). */
public final class SystemServiceAccessor {
    public final Context context;

    public SystemServiceAccessor(Context context) {
        this.context = context;
    }
}
