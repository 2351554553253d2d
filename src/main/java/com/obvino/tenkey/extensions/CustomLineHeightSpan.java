/*
 * Forces a fixed line height by widening or narrowing the font metrics evenly about the text, then
 * moving both edges up by shift pixels.
 */
package com.obvino.tenkey.extensions;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomLineHeightSpan implements LineHeightSpan {
    private final int height;
    private final int shift;

    public CustomLineHeightSpan(int height, int text_shift, int defaultsMask, DefaultConstructorMarker defaultsMarker) {
        this(height, (defaultsMask & 2) != 0 ? 0 : text_shift);
    }

    public CustomLineHeightSpan(int height, int shift) {
        this.height = height;
        this.shift = shift;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int verticalmv, Paint.FontMetricsInt fm) {
        if (fm != null) {
            int originHeight = fm.descent - fm.ascent;
            // Example: height 60 with ascent -20 and descent 10 gives result 15, so the metrics
            // become -35 and 25; an odd difference loses a pixel to integer division.
            int result = (this.height - originHeight) / 2;

            fm.ascent += -result - this.shift;
            fm.descent += result - this.shift;

        }
    }

}
