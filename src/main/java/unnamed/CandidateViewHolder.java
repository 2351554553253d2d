/*
 * Holds the views of one candidate row: it looks up the text and label views once, records the
 * text view's starting colors, and attaches a click listener built from this holder and the owning
 * adapter.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

public final class CandidateViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final TextView textView;
    public final ColorStateList defaultTextColors;
    public final TextView labelView;
    public final CandidateListAdapter owner;

    public CandidateViewHolder(@NonNull final CandidateListAdapter candidateListAdapter, @NonNull View itemView) {
        super(itemView);
        owner = candidateListAdapter;
        View viewById = itemView.findViewById(R.id.text_view_item);
        // Calling getClass() on the lookup result makes a missing view fail here with a
        // NullPointerException instead of at a later use.
        viewById.getClass();
        textView = (TextView) viewById;
        defaultTextColors = textView.getTextColors();
        itemView.setOnClickListener(new SwitchingClickListener(this, candidateListAdapter, (byte) 12));
        viewById = itemView.findViewById(R.id.floating_candidate_label);
        viewById.getClass();
        labelView = (TextView) viewById;
    }
}
