/*
 * Gives each row of the date candidate list two accessibility actions, move up and move down,
 * labelled with the row's candidate text, and carries them out by moving the row within the
 * reorderer's items. Which actions appear depends on the row's adapter position, which is read
 * again on each call rather than stored.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DateCandidateSettingsFragment;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.fragment.app.Fragment;

public final class DateCandidateAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final DateCandidateViewHolder viewHolder;
    public final DateCandidateSettingsFragment fragment;
    public final String candidateText;
    public final ListAdapterHolder reorderer;

    public DateCandidateAccessibilityDelegate(DateCandidateViewHolder viewHolder, DateCandidateSettingsFragment dateCandidateSettingsFragment, String candidateText, ListAdapterHolder listAdapterHolder) {
        super();
        this.viewHolder = viewHolder;
        this.fragment = dateCandidateSettingsFragment;
        this.candidateText = candidateText;
        this.reorderer = listAdapterHolder;
    }


    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityActionNames) {
        // Throws NullPointerException if the view is null.
        view.getClass();
        super.onInitializeAccessibilityNodeInfo(view, accessibilityActionNames);
        int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
        String candidateText = this.candidateText;
        Fragment fragment = this.fragment;
        // Only rows below the top get move up. Example with three rows: row 0 gets only move down,
        // row 2 only move up, and row 1 gets both.
        if (bindingAdapterPosition > 0) {
            accessibilityActionNames.addAction(new AccessibilityActionCompat(R.id.date_candidate_action_move_up, fragment.getString(R.string.date_candidate_move_up, candidateText)));
        }
        // The lower bound also rules out -1, which getBindingAdapterPosition returns for a row no
        // longer bound to the adapter.
        if (bindingAdapterPosition >= 0 && bindingAdapterPosition < CollectionsKt.getLastIndex((ArrayList) this.reorderer.items)) {
            accessibilityActionNames.addAction(new AccessibilityActionCompat(R.id.date_candidate_action_move_down, fragment.getString(R.string.date_candidate_move_down, candidateText)));
        }
    }


    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        view.getClass();
        int bindingAdapterPosition = this.viewHolder.getBindingAdapterPosition();
        ListAdapterHolder listAdapterHolder = this.reorderer;
        // No bounds check here: the move's own boolean result is returned, and unknown actions
        // fall through to the default handling.
        if (action == R.id.date_candidate_action_move_up) {
            return listAdapterHolder.move(bindingAdapterPosition, bindingAdapterPosition - 1);
        }
        if (action == R.id.date_candidate_action_move_down) {
            return listAdapterHolder.move(bindingAdapterPosition, bindingAdapterPosition + 1);
        }
        return super.performAccessibilityAction(view, action, bundle);
    }
}
