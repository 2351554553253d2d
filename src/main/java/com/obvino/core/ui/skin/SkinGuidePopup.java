package com.obvino.core.ui.skin;

import android.text.TextUtils;
import android.widget.TextView;

import kotlin.Unit;

/**
 * The guide label of a skin popup.
 */
public final class SkinGuidePopup {
    private SkinGuidePopup() {
    }

    /** A guide is one line, cut with an ellipsis at the end when it does not fit. */
    public static Unit setupGuideText(TextView textView) {
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return Unit.INSTANCE;
    }
}
