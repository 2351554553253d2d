package unnamed;

import android.graphics.Typeface;

/**
 * The font state that FontLoadCallback and FontRequestCallback fill once an asynchronous font
 * request answers: the text appearance's styled font, and the text view helper's pending typeface.
 */
public final class FontState {
    /** The requested style that FontLoadCallback applies to the loaded typeface. */
    public int textStyle;
    /** The loaded typeface with textStyle applied. */
    public Typeface font;
    /** Set once the request answered, whether it succeeded or failed. */
    public boolean fontResolved;
    /** Set while an asynchronous load for a text view is awaited. */
    public boolean asyncFontPending;
    /** The typeface that FontRequestCallback stored for the text view. */
    public Typeface fontTypeface;
    /** The text style that the text view gets with the typeface. */
    public int style;
}
