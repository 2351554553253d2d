/*
 * Flexbox-based RecyclerView layout manager for the candidate panel; it passes the context and int
 * straight to FlexboxLayoutManager and changes only how incoming layout params are converted.
 */
package com.obvino.markdownhelperkeyboard.ime_service.composing_guide;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class CandidateSurfaceHostKt$candidatePanelLayoutManager$1 extends FlexboxLayoutManager {
    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        layoutParams.getClass();
        // Foreign params are rewrapped as flexbox params, so each child carries flex attributes; a
        // null argument throws on the line above.
        return new FlexboxLayoutManager.LayoutParams(layoutParams);
    }

    public CandidateSurfaceHostKt$candidatePanelLayoutManager$1(Context context, int i) {
        super(context, i);
    }
}
