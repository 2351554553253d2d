/*
 * Looks up the word and reading text views once, when the holder is created for a list item view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

public final class WordViewHolder extends RecyclerView.ViewHolder {
    public final TextView readingView;
    public final TextView wordView;

    public WordViewHolder(View view) {
        super(view);
        View wordViewById = view.findViewById(R.id.text_view_word);
        // getClass() throws NullPointerException here if the view has no child with this id, so
        // the holder cannot be built without it.
        wordViewById.getClass();
        this.wordView = (TextView) wordViewById;
        View readingViewById = view.findViewById(R.id.text_view_reading);
        readingViewById.getClass();
        this.readingView = (TextView) readingViewById;
    }
}
