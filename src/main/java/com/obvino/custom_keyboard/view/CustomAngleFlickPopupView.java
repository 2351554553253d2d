package com.obvino.custom_keyboard.view;

import com.obvino.custom_keyboard.data.FlickAction;

/** The popup of a custom-angle flick key: the member that its label lambda calls. */
public final class CustomAngleFlickPopupView {
    private CustomAngleFlickPopupView() {
    }

    /** A plain text as the flick action that inputs it. */
    public static FlickAction mapText(String text) {
        return new FlickAction.Input(text, null);
    }
}
