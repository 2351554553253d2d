package com.obvino.custom_keyboard.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.obvino.custom_keyboard.data.FlickAction;

import kotlin.Unit;

/** The cross popup of a cross-flick key: the members that its label lambdas call. */
public final class CrossFlickPopupView {
    private CrossFlickPopupView() {
    }

    /** Styles a direction label of the cross: centred, one line. */
    public static Unit configureTextView(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        return Unit.INSTANCE;
    }

    /** A plain text as the flick action that inputs it. */
    public static FlickAction mapText(String text) {
        return new FlickAction.Input(text, null);
    }
}
