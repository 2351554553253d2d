/*
 * Caches the width and ascent-based height of a string measured with a TextPaint, measuring again
 * only while the cache is dirty. updateStyle applies a new TextAppearance to the paint, copies the
 * delegate's drawable state, marks the cache dirty and notifies the delegate; fontCallback is a
 * TextCallback that holds this object.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {
    public final TextPaint textPaint;
    public final TextCallback fontCallback;
    public boolean dirty;
    public float textWidth;
    public float textHeight;
    public TextAppearance textAppearance;
    public WeakReference delegateRef;

    public TextWidthMeasurer(TextDrawableDelegate delegate) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        TextPaint textPaint = new TextPaint(1);
        this.textPaint = textPaint;
        this.fontCallback = new TextCallback(this, (byte) 1);
        this.dirty = true;
        this.delegateRef = new WeakReference(null);
        this.delegateRef = new WeakReference(delegate);
    }

    /**
     * While the cache is clean, the width last measured is returned whatever the argument is; the
     * string only matters when the cache is dirty.
     */
    public final float getTextWidth(String string) {
        if (!this.dirty) {
            return this.textWidth;
        }
        measure(string);
        return this.textWidth;
    }

    public final void measure(String string) {
        float f;
        TextPaint textPaint = this.textPaint;
        // A null string gives zero width and zero height. Otherwise the height is the size of the
        // font ascent, which is negative above the baseline.
        if (string == null) {
            f = 0.0f;
        } else {
            f = textPaint.measureText((CharSequence) string, 0, string.length());
        }
        this.textWidth = f;
        float f5 = 0.0f;
        if (string != null) {
            f5 = Math.abs(textPaint.getFontMetrics().ascent);
        }
        this.textHeight = f5;
        this.dirty = false;
    }

    public final void updateStyle(TextAppearance state, Context context) {
        // Passing the same instance returns early, so neither the paint nor the delegate is
        // touched.
        if (this.textAppearance == state) return;
        this.textAppearance = state;
        WeakReference ref = this.delegateRef;
        // A null appearance skips the paint changes and leaves the dirty flag as it was, but the
        // delegate is still notified.
        if (state != null) {
            TextPaint textPaint = this.textPaint;
            state.updateMeasureState(context, textPaint, this.fontCallback);
            TextDrawableDelegate delegate = (TextDrawableDelegate) ref.get();
            if (delegate != null) {
                // The delegate's drawable state is copied between the measure update and the draw
                // update, so the draw update runs with that state on the paint.
                textPaint.drawableState = delegate.getState();
            }
            state.updateDrawState(context, textPaint, this.fontCallback);
            this.dirty = true;
        }
        TextDrawableDelegate delegate = (TextDrawableDelegate) ref.get();
        if (delegate != null) {
            delegate.onTextSizeChange();
            delegate.onStateChange(delegate.getState());
        }
    }
}
