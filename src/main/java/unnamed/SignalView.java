/*
 * Draws a signal string as a row of rounded bars centered in the view, short for '.' and long for
 * any other character. An empty signal shows three faint dots instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * モールス符号を視覚的に表示（点線・実線の模式図）するためのカスタムView
 *
 */
public final class SignalView extends View {

    public final Paint paint;
    public String signal;
    public int ink;
    public SignalView(Context context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.signal = "";
        this.ink = 0xFF758197;
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public final String getSignal() {
        return this.signal;
    }

    public final void setSignal(String str) {
        this.signal = str;
    }

    public final int getInk() {
        return this.ink;
    }

    public final void setInk(int i) {
        this.ink = i;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float f = getResources().getDisplayMetrics().density;
        // setColor also resets the alpha to the ink's own value, undoing the 60 left by an earlier
        // empty draw.
        this.paint.setColor(this.ink);
        // Shows at most the first 24 symbols.
        String shown = StringUtils.take(24, this.signal);

        if (shown.length() == 0) {
            this.paint.setAlpha(60);
            float f2 = 8 * f;
            for (int i = -1; i < 2; i++) {
                canvas.drawCircle((i * f2) + (getWidth() / 2.0f), getHeight() / 2.0f, 1.5f * f, this.paint);
            }
            return;
        }

        // A dot takes two units and a dash four; two extra units are left for the margins.
        float f3 = 5.0f * f;
        float width = getWidth();
        int lineUnits = 0;
        for (int i = 0; i < shown.length(); i++) {
            lineUnits += shown.charAt(i) == '.' ? 2 : 4;
        }
        // The unit is 5dp unless the full row would not fit. Example: ".-" at density 2 on a 400
        // px view has 6 units plus 2, so min(10, 400 / 8) gives 10 px.
        float min = Math.min(f3, width / (lineUnits + 2));
        int totalUnits = 0;
        for (int i = 0; i < shown.length(); i++) {
            totalUnits += shown.charAt(i) == '.' ? 2 : 4;
        }
        int length = shown.length();
        // Continuing that example, totalUnits times the unit is 60 px, which already counts one
        // trailing gap. Adding one unit back and halving gives a start of 175 px, so the dot spans
        // 175 to 185 and the dash 195 to 225, centered on 200.
        float f4 = (getWidth() - (totalUnits * min) + min) / 2.0f;
        for (int i2 = 0; i2 < length; i2++) {
            float f5 = shown.charAt(i2) == '.' ? min : 3.0f * min;
            canvas.drawRoundRect(f4, (getHeight() / 2.0f) - (min / 2.0f), f4 + f5, (getHeight() / 2.0f) + (min / 2.0f), min / 2.0f, min / 2.0f, this.paint);
            f4 += f5 + min;
        }
    }
}
