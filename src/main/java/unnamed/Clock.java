package unnamed;

import android.content.Context;
import android.util.TypedValue;
import androidx.core.content.ContextCompat;

/**
 * The straight edge of a shape (subclasses draw other edges), and the theme colour lookup of the
 * tab and dialog code.
 */
public class Clock {
    /** Draws the edge from its start to length along the x axis. */
    public void buildEdge(float length, float center, float interpolation, PathBuilder path) {
        path.lineTo(length, 0.0f);
    }

    /** Whether the edge is always joined into the outline as a separate path; a straight edge is not. */
    public boolean forcesIntersection() {
        return false;
    }

    /**
     * The colour of the resource, else of the theme attribute, else 0. mask carries Kotlin's
     * default-argument bits: 2 no resource, 8 no fallback.
     */
    public static int resolveThemeColor(Context context, Integer colorRes, Integer attr, Object fallback, int mask) {
        if ((mask & 2) == 0 && colorRes != null) {
            return ContextCompat.getColor(context, colorRes);
        }
        if (attr != null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(attr, value, true)) {
                return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
            }
        }
        return 0;
    }

    /** The handwriting language stored as value; an unknown or missing value lets the model infer it. */
    public static HandwritingLanguage parseLanguage(String value) {
        for (HandwritingLanguage language : HandwritingLanguage.values()) {
            if (language.code.equals(value)) {
                return language;
            }
        }
        return HandwritingLanguage.AUTO;
    }
}
