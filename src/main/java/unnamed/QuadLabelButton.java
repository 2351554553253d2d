/*
 * Button that paints four extra single labels around its edges after its normal drawing, using the
 * list order left, top, right, bottom. Labels come from the labels list when it is set, otherwise
 * from labelText split into single characters. Nothing extra is drawn unless exactly four labels
 * result. Text size follows the preference store setting, and the color and typeface follow the
 * button's current text styling.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.List;

public final class QuadLabelButton extends AppCompatButton {
    public final Paint paint;
    public List labels;
    public String labelText;

    public QuadLabelButton(ContextThemeWrapper contextThemeWrapper) {
        super(contextThemeWrapper);
        Paint paint = new Paint(1);
        // Centered alignment makes each x passed to drawText the horizontal middle of its label,
        // which the top and bottom labels rely on.
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
    }

    // Draws four labels at the left, top, right and bottom edges of the button.
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        List labels = this.labels;
        if (labels == null) {
            String text = this.labelText;
            ArrayList arrayList = null;
            if (text != null) {
                // A labelText of any length other than 4 yields no labels; e.g. "WASD" gives W, A,
                // S, D. The split list is not stored, so it is rebuilt on every draw.
                if (text.length() != 4) {
                    text = null;
                }
                if (text != null) {
                    arrayList = new ArrayList(text.length());
                    for (int i = 0; i < text.length(); i++) {
                        arrayList.add(String.valueOf(text.charAt(i)));
                    }
                }
            }
            labels = arrayList;
            if (labels == null) {
                return;
            }
        }
        // A labels list of any other size is ignored without drawing.
        if (labels.size() == 4) {
            PreferenceStore settings = PreferenceStore.INSTANCE;
            // The preference size is clamped to 6..16, converted through applyDimension, then
            // capped at 22% of the smaller side; e.g. a 100 by 60 button caps the size at 13.2
            // pixels.
            float textSize = Math.min(TypedValue.applyDimension(2, kotlin.ranges.RangesKt.coerceIn(PreferenceStore.getLabelTextSize().intValue(), 6, 16),
                    getResources().getDisplayMetrics()), Math.min(getWidth(), getHeight()) * 0.22F);
            int currentTextColor = getCurrentTextColor();
            Paint paint = this.paint;
            paint.setColor(currentTextColor);
            paint.setTextSize(textSize);
            paint.setTypeface(getTypeface());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Ascent is negative, so subtracting the mean of ascent and descent places the glyphs'
            // vertical middle at the button's middle.
            float centerY = getHeight() / 2.0F - (fontMetrics.ascent + fontMetrics.descent) / 2.0F;
            // Side labels sit 10dp in, or 16% of the width if that is larger; e.g. width 200 at
            // density 2 gives max(20, 32) = 32 pixels.
            float sideInset = Math.max(getResources().getDisplayMetrics().density * 10.0F, getWidth() * 0.16F);
            canvas.drawText((String) labels.get(0), sideInset, centerY, paint);
            // The top label's baseline is 3dp below the top edge plus the ascent height, and the
            // bottom label's baseline is 3dp above the bottom edge minus the descent.
            canvas.drawText((String) labels.get(1), getWidth() / 2.0F,
                    getResources().getDisplayMetrics().density * 3.0F - fontMetrics.ascent, paint);
            canvas.drawText((String) labels.get(2), getWidth() - sideInset, centerY, paint);
            canvas.drawText((String) labels.get(3), getWidth() / 2.0F,
                    getHeight() - getResources().getDisplayMetrics().density * 3.0F - fontMetrics.descent, paint);
        }
    }
}
