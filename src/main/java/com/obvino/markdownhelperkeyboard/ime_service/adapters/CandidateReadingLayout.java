package com.obvino.markdownhelperkeyboard.ime_service.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a candidate row that shows a reading (suggestion_item_yomi_text_view) above the
 * candidate text (suggestion_item_text_view); ClipBoundsHelper looks for it among the list's
 * children.
 */
public class CandidateReadingLayout extends LinearLayout {
    public CandidateReadingLayout(Context context) {
        super(context);
    }

    public CandidateReadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
