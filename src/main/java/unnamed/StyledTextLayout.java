/*
 * Draws one item either as text from two StaticLayouts or as a scaled bitmap, chosen per call by
 * draw's flag. The constructor reads line-spacing attributes from the theme and derives the stroke
 * width and shadow sizes from screen density. Callers set the remaining public fields before
 * drawing. In text mode, textPaint is set up for the chosen effect before beforeLayout draws, then
 * reset to a plain fill for afterLayout on top.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws either styled text (with optional background, outline or shadow effects) or a bitmap.
 */
public final class StyledTextLayout {

    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public final float strokeWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public final TextPaint textPaint;

    // Text-mode state.
    public CharSequence text;
    public StaticLayout afterLayout;
    public StaticLayout beforeLayout;
    public int textColor;
    public int outlineColor;
    public int backgroundColor;
    public int effectType;

    public final Paint backgroundPaint;

    // Bitmap-mode state.
    public Bitmap bitmap;
    public final Paint bitmapPaint;
    public Rect bitmapDestRect;

    public int maxLines;
    public float textSize;
    public int width, height;
    public int offsetX, offsetY;
    public int backgroundPadding, paddingLeft, paddingTop;
    public float scaleX, scaleY;
    public float rotation;

    public Layout.Alignment alignment;
    public int gravity;
    public float letterSpacing;
    public float lineSpacing;
    public int shadowAlpha;
    public float cornerRadius;
    public int ellipsisCount;

    public StyledTextLayout(Context context) {
        TypedArray array = context.obtainStyledAttributes(null, new int[]{
                android.R.attr.lineSpacingExtra,
                android.R.attr.lineSpacingMultiplier
        }, 0, 0);
        // The extra spacing is read as whole pixels with default 0, and the multiplier defaults to
        // 1.
        lineSpacingExtra = array.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = array.getFloat(1, 1.0f);
        array.recycle();

        // Two density-independent pixels, rounded. Example: densityDpi 440 gives 880 / 160 = 5.5,
        // which rounds to 6.
        strokeWidth = Math.round((2.0f * context.getResources().getDisplayMetrics().densityDpi) / 160);
        shadowRadius = strokeWidth;
        shadowOffset = shadowRadius;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas, boolean textMode) {
        if (textMode) {
            drawText(canvas);
            return;
        }
        // The whole bitmap (null source rect) is scaled into bitmapDestRect.
        canvas.drawBitmap(bitmap, null, bitmapDestRect, bitmapPaint);
    }

    private void drawText(Canvas canvas) {
        StaticLayout layout = beforeLayout;
        StaticLayout staticLayout = afterLayout;
        // Nothing is drawn unless both layouts exist.
        if (staticLayout == null || layout == null) {
            return;
        }

        int save = canvas.save();
        canvas.translate(offsetX, offsetY);

        // The background is drawn only when its alpha is above zero. It spans afterLayout's height
        // and extends backgroundPadding past its width on both sides.
        if (Color.alpha(backgroundColor) > 0) {
            backgroundPaint.setColor(backgroundColor);
            canvas.drawRect(-backgroundPadding, 0.0f, staticLayout.getWidth() + backgroundPadding, staticLayout.getHeight(), backgroundPaint);
        }

        int effect = effectType;
        // Effect 1: beforeLayout draws a rounded stroke in outlineColor, and the fill is drawn
        // over it below.
        if (effect == 1) {
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setColor(outlineColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            layout.draw(canvas);
        } else if (effect == 2) {
            textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, outlineColor);
        } else if (effect == 3 || effect == 4) {
            // Effects 3 and 4 use shadows shifted half a radius up-left and down-right. -1 is
            // opaque white, on the top-left for 3 and on the bottom-right for 4, with outlineColor
            // on the other side.
            boolean embossed = effect == 3;
            int topLeftColor = embossed ? -1 : outlineColor;
            int bottomRightColor = embossed ? outlineColor : -1;
            float half = shadowRadius / 2.0f;

            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(shadowRadius, -half, -half, topLeftColor);
            layout.draw(canvas);
            textPaint.setShadowLayer(shadowRadius, half, half, bottomRightColor);
        }

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        staticLayout.draw(canvas);

        // Clears the shadow so later uses of textPaint start without one, and restoreToCount
        // undoes the translate.
        textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        canvas.restoreToCount(save);
    }
}
