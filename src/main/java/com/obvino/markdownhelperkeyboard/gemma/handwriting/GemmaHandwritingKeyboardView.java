package com.obvino.markdownhelperkeyboard.gemma.handwriting;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The handwriting keyboard's view. The first commit only reads its drag threshold through dpToPx
 * and hands a chosen text to onTextSelected; the rest of the view is not in it.
 */
public class GemmaHandwritingKeyboardView extends View {
    /** Receives the recognized text the user picks; null when nobody listens. */
    public Function1 onTextSelected;

    public GemmaHandwritingKeyboardView(Context context) {
        super(context);
    }

    /** dp converted to pixels with the display density, e.g. 16 dp at density 2.0 gives 32. */
    public final float dpToPx(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
