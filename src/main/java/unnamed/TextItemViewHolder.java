/*
 * Row holder for a candidate list: it keeps the row's text_view_item TextView and sends clicks
 * anywhere on the row to an ActionClickListener3 built from the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public TextItemViewHolder(CandidateListAdapter candidateListAdapter, View view) {
        super(view);
        View textViewItem = view.findViewById(R.id.text_view_item);
        // getClass() throws NullPointerException at once if the layout has no such view.
        textViewItem.getClass();
        this.textView = (TextView) textViewItem;
        this.itemView.setOnClickListener(new ActionClickListener3(candidateListAdapter, (byte) 13));
    }
}
