package unnamed;

import android.graphics.Typeface;

/** Weighted typeface variants (API 28 and later), as FontRequestCallback asks for them. */
public final class TypefaceVariations {
    private TypefaceVariations() {
    }

    public static Typeface create(Typeface family, int weight, boolean italic) {
        return Typeface.create(family, weight, italic);
    }
}
