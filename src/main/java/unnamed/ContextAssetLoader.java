package unnamed;

import android.content.Context;

/** The storage of the model store (graph id 79), built on the application context. */
public final class ContextAssetLoader {
    public final Context context;

    public ContextAssetLoader(Context context) {
        this.context = context;
    }
}
