/*
 * Takes a loaded typeface, optionally re-weights it, stores it in the shared FontState and applies
 * it to a weakly held TextView, but only while that state still marks the async font as pending.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontRequestCallback extends TypefaceProvider {
    public final FontState fontState;
    public final int fontWeight;
    public final int style;
    public final WeakReference textViewRef;

    public FontRequestCallback(FontState fontState, int i, int i2, WeakReference textViewRef) {
        super(0);
        this.fontState = fontState;
        this.fontWeight = i;
        this.style = i2;
        this.textViewRef = textViewRef;
    }

    @Override
    public final void onTypefaceResult(Typeface originalTypeface) {
        Typeface newTypeface = originalTypeface;
        Typeface finalTypeface = newTypeface;
        // On API 28 and later, any weight other than -1 produces a typeface with that weight,
        // italic when bit value 2 of style is set; for example, style 3 gives italic and style 1
        // does not.
        if (Build.VERSION.SDK_INT >= 28) {
            if (this.fontWeight != -1) {
                finalTypeface = TypefaceVariations.create(newTypeface, this.fontWeight, (this.style & 2) != 0);
            }
        }
        FontState state = this.fontState;
        // Once the pending flag is cleared, later results are dropped and neither the state nor
        // the view changes.
        if (state.asyncFontPending) {
            state.fontTypeface = finalTypeface;
            TextView tv = (TextView) this.textViewRef.get();
            if (tv != null) {
                // A detached view gets the typeface set directly, while an attached one has the
                // change posted to its message queue; a view that has been collected is skipped.
                if (!tv.isAttachedToWindow()) {
                    tv.setTypeface(finalTypeface, state.style);
                    return;
                }
                tv.post(new TypefaceApplier(tv, finalTypeface, state.style));
            }
        }
    }
}
