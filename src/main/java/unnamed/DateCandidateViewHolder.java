package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the date candidate list, which the user drags or moves by accessibility actions to reorder. */
public final class DateCandidateViewHolder extends RecyclerView.ViewHolder {
    public DateCandidateViewHolder(View itemView) {
        super(itemView);
    }
}
