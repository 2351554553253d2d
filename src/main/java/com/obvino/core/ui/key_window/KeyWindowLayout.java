package com.obvino.core.ui.key_window;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * The root of a key popup ("key window"): a frame that holds the popup text and clips itself and
 * its shadow to a rounded rectangle, the corner radius being a quarter of the shorter side.
 */
public class KeyWindowLayout extends FrameLayout {

    public KeyWindowLayout(Context context) {
        this(context, null);
    }

    public KeyWindowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyWindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) / 4f);
            }
        });
        setClipToOutline(true);
    }
}
