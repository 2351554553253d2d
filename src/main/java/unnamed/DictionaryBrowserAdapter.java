/*
 * Shows dictionary rows as a word and its reading in a list that diffs its items.
 * onCreateViewHolder inflates a row layout, finds its two text views and wraps them in a binding
 * held by the view holder. onBindViewHolder then copies the row at a position into those views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

public final class DictionaryBrowserAdapter extends DiffListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        DictionaryBrowserRow dictionaryBrowserRow = (DictionaryBrowserRow) this.getItem(position);
        // The binding's store view takes the word and its target view takes the reading.
        ImeKeyHandler binding = holder.binding;

        ((TextView) binding.store).setText(dictionaryBrowserRow.word);
        ((TextView) binding.target).setText(dictionaryBrowserRow.reading);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringFormatter.inflate(parent, R.layout.item_dictionary_browser_word, parent, false);
        // id is reassigned before each lookup, so on failure it holds the view that was not found.
        // For example, a layout with a reading view but no word view reports the name of
        // R.id.word.
        int id = R.id.reading;
        TextView readingView = (TextView) StringFormat.findViewByIdRecursive(id, view);
        if (readingView != null) {
            id = R.id.word;
            TextView wordView = (TextView) StringFormat.findViewByIdRecursive(id, view);
            if (wordView != null) {
                // The root of the inflated layout is cast to LinearLayout, so the layout's root
                // must be one.
                LinearLayout layout = (LinearLayout) view;
                ImeKeyHandler binding = new ImeKeyHandler(layout, readingView, wordView);
                BindingViewHolder holder = new BindingViewHolder(binding);
                return holder;
            }
        }

        String prefix = "Missing required view with ID: ";
        String resourceName = view.getResources().getResourceName(id);

        // The report names the missing resource, and null is returned in place of a holder.
        ErrorReporter.reportError(prefix + resourceName);
        return null;

    }


    public DictionaryBrowserAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
