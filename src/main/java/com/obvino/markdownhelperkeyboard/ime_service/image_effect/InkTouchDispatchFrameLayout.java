package com.obvino.markdownhelperkeyboard.ime_service.image_effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The root of the keyboard window. Every touch that reaches it is shown to touchListener first, so
 * the touch effects behind the keys can follow the finger, and is then dispatched to the children
 * as usual; the listener never consumes it.
 */
public class InkTouchDispatchFrameLayout extends FrameLayout {
    public Function1<MotionEvent, ?> touchListener;
    public Function0<? extends View> fallbackTouchTargetProvider;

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

    /** A touch that no child takes goes to the view this provider gives, if any. */
    public final void setFallbackTouchTargetProvider(Function0<? extends View> provider) {
        this.fallbackTouchTargetProvider = provider;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Function1<MotionEvent, ?> listener = this.touchListener;
        if (listener != null) {
            listener.invoke(event);
        }
        boolean handled = super.dispatchTouchEvent(event);
        Function0<? extends View> provider = this.fallbackTouchTargetProvider;
        View target = handled || provider == null ? null : provider.invoke();
        if (target != null) {
            int[] rootLocation = new int[2];
            int[] targetLocation = new int[2];
            getLocationInWindow(rootLocation);
            target.getLocationInWindow(targetLocation);
            MotionEvent moved = MotionEvent.obtain(event);
            moved.offsetLocation(rootLocation[0] - targetLocation[0], rootLocation[1] - targetLocation[1]);
            handled = target.dispatchTouchEvent(moved);
            moved.recycle();
        }
        return handled;
    }
}
