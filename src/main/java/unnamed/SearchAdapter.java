package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * The setting search results: each entry's title, summary and, for a setting that the card editor
 * edits in place, its stored value (SettingsRepository.getSummaryText); a click hands the entry to
 * onClick.
 */
public final class SearchAdapter extends ListAdapter<SearchEntry, RecyclerView.ViewHolder> {
    public final Function1 callback;
    /** The search screen's card editor (SettingsRepository kind 9), which words each row's value. */
    public SettingsRepository cardEditor;

    public SearchAdapter(Function1 onClick) {
        super(new DiffUtil.ItemCallback<SearchEntry>() {
            @Override
            public boolean areItemsTheSame(SearchEntry oldItem, SearchEntry newItem) {
                return oldItem.key.equals(newItem.key) && oldItem.route.equals(newItem.route);
            }

            @Override
            public boolean areContentsTheSame(SearchEntry oldItem, SearchEntry newItem) {
                return oldItem.title.equals(newItem.title) && String.valueOf(oldItem.summary).equals(String.valueOf(newItem.summary));
            }
        });
        this.callback = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchEntry entry = getItem(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(entry.title);
        TextView summary = (TextView) row.getChildAt(1);
        summary.setText(entry.summary);
        // 8 is View.GONE: an entry without a summary shows its title alone.
        summary.setVisibility(entry.summary == null || entry.summary.isEmpty() ? 8 : 0);
        // A screen or action entry has no value; an edit in place rebinds the row (RenderFrameTask kind 1).
        String value = cardEditor == null ? null : cardEditor.getSummaryText(entry);
        TextView valueText = (TextView) row.getChildAt(2);
        valueText.setText(value);
        valueText.setVisibility(value == null ? 8 : 0);
        row.setOnClickListener(new ActionClickListener4(this, entry, (byte) 0));
    }
}
