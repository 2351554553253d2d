package com.obvino.markdownhelperkeyboard.ime_service.image_effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

/**
 * The root of the keyboard window. Every touch that reaches it is shown to touchListener first, so
 * the touch effects behind the keys can follow the finger, and is then dispatched to the children
 * as usual; the listener never consumes it.
 */
public class InkTouchDispatchFrameLayout extends FrameLayout {
    public Function1<MotionEvent, ?> touchListener;

    public InkTouchDispatchFrameLayout(Context context) {
        super(context);
    }

    public InkTouchDispatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InkTouchDispatchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setTouchListener(Function1<MotionEvent, ?> listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Function1<MotionEvent, ?> listener = this.touchListener;
        if (listener != null) {
            listener.invoke(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
