/*
 * Draws a tooltip as a shaped background with an optional arrow edge and a centred text label. Its
 * intrinsic size comes from the text width plus padding and from the text size, and neither value
 * falls below minWidth or minHeight. During draw the canvas is scaled around a pivot given as
 * fractions of the bounds, then shifted sideways so the body stays inside displayFrame, and the
 * text is drawn centred in the bounds. When the bounds change and arrowEnabled is set, the shape
 * model gets a new arrow edge whose offset is clamped to the width. displayFrame,
 * locationOnScreenX and layoutMargin feed both the shift and the arrow, so they should be set
 * before the bounds are set or the drawable is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableHelper.TextDrawableDelegate {
    public CharSequence text;
    public int padding;
    public int minWidth;
    public int minHeight;
    public int layoutMargin;
    public boolean arrowEnabled;
    public int arrowSize;
    public int locationOnScreenX;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
    public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(this, (byte) 4);
    public final Rect displayFrame = new Rect();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotXFraction = 0.5f;
    public float pivotYFraction = 0.5f;
    public float labelOpacity = 1.0f;
    public final Context context;

    /**
     * The text paint takes the screen density, and centre alignment makes the x passed to drawText
     * the text's horizontal centre.
     */
    public TooltipDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.context = context;
        float f = context.getResources().getDisplayMetrics().density;
        TextPaint textPaint = this.textHelper.getTextPaint();
        textPaint.density = f;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Horizontal shift that keeps the tooltip inside the display frame.
    public final float calculatePointerOffset() {
        int i;
        Rect rect = this.displayFrame;
        // The right overflow is checked first and wins over the left one. Example: frame right
        // 1000, bounds right 300, locationOnScreenX 720 and margin 10 give 1000-300-720-10 = -30,
        // a shift of 30 px to the left.
        if (rect.right - getBounds().right - this.locationOnScreenX - this.layoutMargin < 0) {
            i = rect.right - getBounds().right - this.locationOnScreenX - this.layoutMargin;
        } else {
            // A positive value here is a shift to the right. When neither edge overflows, the
            // result is 0.
            if (rect.left - getBounds().left - this.locationOnScreenX + this.layoutMargin <= 0) {
                return 0.0f;
            }
            i = rect.left - getBounds().left - this.locationOnScreenX + this.layoutMargin;
        }
        return i;
    }

    public final OffsetEdgeTreatment createArrowEdge() {
        // The arrow moves opposite to the body shift, so it keeps pointing at the same screen spot
        // while the body slides.
        float offset = -calculatePointerOffset();
        double width = getBounds().width();
        double size = this.arrowSize;
        // The arrow's base spans sqrt(2)*arrowSize, so the offset is capped at half of what
        // remains of the width. Example: width 200 and arrowSize 10 give (200-14.14)/2 ≈ 92.9.
        float maxOffset = (float) ((width - (Math.sqrt(2.0d) * size)) / 2.0d);
        float min = Math.min(Math.max(offset, -maxOffset), maxOffset);
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.arrowSize), min);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The save and restore pair keeps the scale and translate from leaking into later drawing
        // on the same canvas.
        canvas.save();
        float offset = calculatePointerOffset();
        double size = this.arrowSize;
        // This lifts the drawing by (sqrt(2)-1)*arrowSize, about 4.14 px for an arrowSize of 10.
        float translateY = (float) -((Math.sqrt(2.0d) * size) - this.arrowSize);
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float left = getBounds().left;
        float pivotX = (getBounds().width() * this.pivotXFraction) + left;
        float top = getBounds().top;
        // The pivot defaults to the centre of the bounds (fractions 0.5).
        canvas.scale(scaleX, scaleY, pivotX, (getBounds().height() * this.pivotYFraction) + top);
        canvas.translate(offset, translateY);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextDrawableHelper helper = this.textHelper;
            TextPaint textPaint = helper.getTextPaint();
            Paint.FontMetrics metrics = this.fontMetrics;
            textPaint.getFontMetrics(metrics);
            // Ascent is negative and descent positive, so subtracting half their sum puts the
            // glyph centre on centerY. Example: ascent -20 and descent 6 give a baseline of
            // centerY+7.
            int baseline = (int) (centerY - ((metrics.descent + metrics.ascent) / 2.0f));
            // The drawable state is copied first so state-dependent text colours resolve. The
            // alpha is set after the style is applied, so labelOpacity overrides any alpha the
            // style sets.
            if (helper.getTextAppearance() != null) {
                textPaint.drawableState = getState();
                TextAppearance style = helper.getTextAppearance();
                style.updateDrawState(this.context, helper.getTextPaint(), (TextAppearanceFontCallback) LibraryAccess.get(helper, TextDrawableHelper.class, "fontCallback"));
                textPaint.setAlpha((int) (this.labelOpacity * 255.0f));
            }
            CharSequence sequence = this.text;
            canvas.drawText(sequence, 0, sequence.length(), bounds.centerX(), baseline, textPaint);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        // Height is not padded: it is the larger of the text size and minHeight.
        return (int) Math.max(this.textHelper.getTextPaint().getTextSize(), this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        // Width is 2*padding plus the measured text width, with null text counting as 0, and never
        // less than minWidth.
        float f;
        float f2 = this.padding * 2;
        CharSequence charSequence = this.text;
        if (charSequence == null) {
            f = 0.0f;
        } else {
            f = this.textHelper.getTextWidth(charSequence.toString());
        }
        return (int) Math.max(f2 + f, this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // With the arrow disabled, the current shape model is left untouched.
        if (!this.arrowEnabled) {
            return;
        }
        // toBuilder keeps the other treatments and replaces only the edge.
        ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
        builder.setBottomEdge(createArrowEdge());
        setShapeAppearanceModel(builder.build());
    }

    /** A new text size changes the intrinsic size, so the tooltip is drawn again. */
    @Override
    public final void onTextSizeChange() {
        invalidateSelf();
    }

    @Override
    public final boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }
}
