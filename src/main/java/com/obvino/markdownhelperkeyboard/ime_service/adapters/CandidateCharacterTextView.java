package com.obvino.markdownhelperkeyboard.ime_service.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.SelectionState;

/**
 * The word of a floating candidate row (floating_candidate_list_item_string). setCandidate shows
 * the word and, while the row is the highlighted selection, draws it in the selection's colours;
 * the row's label then copies the word's colour.
 */
public class CandidateCharacterTextView extends TextView {
    public CandidateCharacterTextView(Context context) {
        super(context);
    }

    public CandidateCharacterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows word; with highlighting on and the row selected, the selection's non-null colours
     * replace the text colour the caller set and the background. The int and Object arguments
     * are optional ones that the only caller leaves at their defaults (bits 4 and 32 of
     * defaults); nothing in this commit gives them a meaning, so they are not read.
     */
    public static void setCandidate(CandidateCharacterTextView view, String word, boolean highlightEnabled, int unusedInt,
            boolean isSelected, SelectionState selectionState, Object unusedObject, int defaults) {
        view.setText(word);
        boolean highlighted = highlightEnabled && isSelected;
        view.setActivated(highlighted);
        if (highlighted && selectionState != null && selectionState.textColor != null) {
            view.setTextColor(selectionState.textColor);
        }
        if (highlighted && selectionState != null && selectionState.backgroundColor != null) {
            view.setBackgroundColor(selectionState.backgroundColor);
        } else {
            view.setBackground(null);
        }
    }
}
