package com.obvino.core.ui.skin;

import kotlin.Unit;

/**
 * The numbers a skin's long-press popup is shown with, by index; a slider's callback
 * (MultiTaskFunction kind 0) stores its value at its index.
 */
public final class SkinLongPressPresentation {
    public final float[] values;

    public SkinLongPressPresentation(int count) {
        this.values = new float[count];
    }

    /** Stores value at index and answers Unit, as the callback returns it. */
    public static Unit applyValue(SkinLongPressPresentation presentation, int index, Float value) {
        presentation.values[index] = value.floatValue();
        return Unit.INSTANCE;
    }
}
