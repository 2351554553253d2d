package unnamed;

import android.graphics.Typeface;

/**
 * What TypefaceLoadCallback applies a loaded typeface to: applyTypeface reports whether the
 * typeface changed, and refresh lays the text out again.
 */
public interface TypefaceTarget {
    boolean applyTypeface(Typeface typeface);

    void refresh(boolean force);
}
