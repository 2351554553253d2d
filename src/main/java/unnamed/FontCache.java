package unnamed;

import android.content.Context;

/** The keyboard font store of the application (work in progress: only what the IME injection needs). */
public final class FontCache {
    public final Context context;

    public FontCache(Context context) {
        this.context = context;
    }
}
