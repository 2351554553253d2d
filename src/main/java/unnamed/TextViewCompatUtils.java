package unnamed;

import android.graphics.Typeface;

/**
 * Told the outcome of a font request: the loaded typeface, or the reason it failed.
 */
public abstract class TextViewCompatUtils {
    public abstract void onFontRequestFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fromCache);
}
