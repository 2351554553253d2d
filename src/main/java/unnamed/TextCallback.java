package unnamed;

import android.graphics.Typeface;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * The font callback of a text appearance. Kind 1 belongs to a TextWidthMeasurer: a font that
 * arrives later, or fails, marks the cached size dirty and tells the measurer's delegate that
 * the text size changed; a font found at once changes nothing.
 */
public final class TextCallback extends TextAppearanceFontCallback {
    public final Object owner;
    public final byte kind;

    public TextCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        if (fontResolvedSynchronously) {
            return;
        }
        textChanged();
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        textChanged();
    }

    private void textChanged() {
        TextWidthMeasurer measurer = (TextWidthMeasurer) this.owner;
        measurer.dirty = true;
        TextDrawableHelper.TextDrawableDelegate delegate = (TextDrawableHelper.TextDrawableDelegate) measurer.delegateRef.get();
        if (delegate != null) {
            delegate.onTextSizeChange();
        }
    }
}
