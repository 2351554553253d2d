/*
 * Looks up the badge and text views once from the item view, so binding code can reuse them
 * without repeated findViewById calls.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.textview.MaterialTextView;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView badgeView;
    public final MaterialTextView textView;


    public SuggestionViewHolder(View view) {
        super(view);
        View badge = view.findViewById(R.id.suggestion_gemma_action_badge);
        badgeView = (MaterialTextView) badge;
        View text = view.findViewById(R.id.suggestion_gemma_action_text);
        textView = (MaterialTextView) text;
    }
}
