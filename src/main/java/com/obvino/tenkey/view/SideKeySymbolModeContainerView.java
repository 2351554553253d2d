package com.obvino.tenkey.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** The ten-key side key that opens the symbol and emoji keyboard. */
public class SideKeySymbolModeContainerView extends AppCompatImageButton {
    public SideKeySymbolModeContainerView(Context context) {
        this(context, null);
    }

    public SideKeySymbolModeContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
