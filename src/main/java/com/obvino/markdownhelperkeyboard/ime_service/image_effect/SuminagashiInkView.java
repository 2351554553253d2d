/*
 * Adds nothing to RendererTextureView beyond constructors, which only decide whether the
 * AttributeSet reaches the superclass.
 */
package com.obvino.markdownhelperkeyboard.ime_service.image_effect;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.RendererTextureView;

public final class SuminagashiInkView extends RendererTextureView {

    public SuminagashiInkView(Context context) {
        // Flags 6 has bit 2 set, so a null AttributeSet goes up; flags 4 in the next constructor
        // keeps attrs.
        this(context, null, 6);
    }

    public SuminagashiInkView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of flags means no AttributeSet was supplied.
    public SuminagashiInkView(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs);
    }
}
