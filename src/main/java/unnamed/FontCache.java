package unnamed;

import android.content.Context;

/**
 * The local font repository (graph id 66): the fonts the user picked, stored in the app's files.
 * The settings activity loads them and the input method service draws its keys with them.
 */
public final class FontCache {
    public final Context context;

    public FontCache(Context context) {
        this.context = context;
    }
}
