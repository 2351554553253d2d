/*
 * Button that draws up to two single-character labels over its normal drawing, one in the
 * top-right corner and one in the bottom-right corner. Each label uses the button's current text
 * color and typeface and a text size read from PreferenceStore on every draw. A null label is not
 * drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

public final class CornerBadgeButton extends AppCompatButton {
    public Character bottomLabel;

    public final Paint labelPaint;
    public Character topLabel;

    public CornerBadgeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 turns on anti-aliasing. Right alignment makes the x passed to drawText the
        // label's right edge, so both labels end at the right padding.
        Paint paint = new Paint(1);
        paint.setTextAlign(Paint.Align.RIGHT);
        this.labelPaint = paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        Paint paint = this.labelPaint;
        paint.setColor(getCurrentTextColor());
        paint.setTypeface(getTypeface());
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        // label size is given in sp
        paint.setTextSize(TypedValue.applyDimension(2, PreferenceStore.getLabelTextSize(), getResources().getDisplayMetrics()));
        Character top = this.topLabel;
        if (top != null) {
            String label = String.valueOf(top.charValue());
            float width = getWidth() - getPaddingRight();
            float paddingTop = getPaddingTop();
            // The baseline sits one text size below the top padding, which puts the glyph's top
            // near the padding edge instead of above it.
            canvas.drawText(label, width, paint.getTextSize() + paddingTop, paint);
        }
        Character bottom = this.bottomLabel;
        if (bottom != null) {
            // Lifting the baseline by the font descent keeps descenders such as g or y inside the
            // bottom padding.
            canvas.drawText(String.valueOf(bottom.charValue()), getWidth() - getPaddingRight(), (getHeight() - getPaddingBottom()) - paint.getFontMetrics().descent, paint);
        }
    }
}
