/*
 * Font-request callback that hands a typeface to the owner's TypefaceTarget and refreshes the
 * target when applyTypeface returns true. A failed request applies the typeface given at
 * construction, and a successful one applies the retrieved typeface. While suppressed is true,
 * both callbacks do nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoadCallback extends TextViewCompatUtils {

    public final ContentWrapper owner;
    public boolean suppressed;
    public final Typeface typeface;

    public TypefaceLoadCallback(final ContentWrapper owner, final Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }

    @Override
    public final void onFontRequestFailed(final int reason) {
        if (!this.suppressed) {
            final TypefaceTarget target = (TypefaceTarget) this.owner.target;
            // The failure reason is ignored; the fallback typeface is applied for any failure.
            if (target.applyTypeface(this.typeface)) {
                target.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean b) {
        if (!this.suppressed) {
            final TypefaceTarget target = (TypefaceTarget) this.owner.target;
            if (target.applyTypeface(typeface)) {
                target.refresh(false);
            }
        }
    }
}
