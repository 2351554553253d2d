package com.obvino.symbol_keyboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.core.data.clipboard.ClipboardItem;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.ClipboardCallback;
import unnamed.SwitchingClickListener;

/**
 * The symbol keyboard's clipboard list: a row for each clipboard history entry; a tapped row hands
 * its clip and PASTE to onItemClick (SwitchFunction mode 2 on the keyboard view).
 */
public final class ClipboardAdapter extends RecyclerView.Adapter<ClipboardAdapter.ClipboardViewHolder> {
    public Function2 onItemClick;
    public List<ClipboardItem> items = Collections.emptyList();

    public ClipboardAdapter(Function2 onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Shows items, newest first as the history gives them. */
    public void submitItems(List<ClipboardItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ClipboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        CustomSymbolKeyboardView.configureLabelTextView(row);
        row.setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ClipboardViewHolder holder = new ClipboardViewHolder(row);
        row.setOnClickListener(new SwitchingClickListener(holder, this, (byte) 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(ClipboardViewHolder holder, int position) {
        ClipboardItem item = items.get(position);
        holder.item = item;
        ((TextView) holder.itemView).setText(item instanceof ClipboardItem.Text ? ((ClipboardItem.Text) item).getText()
                : holder.itemView.getContext().getString(R.string.floating_clipboard_image));
    }

    /** A clip row; item is the clip it shows. */
    public static final class ClipboardViewHolder extends RecyclerView.ViewHolder {
        public Object item;

        public ClipboardViewHolder(View itemView) {
            super(itemView);
        }

        /** A tap on a row hands its clip to the adapter's callback to be pasted, if there is one. */
        public static void handleClick(ClipboardViewHolder holder, ClipboardAdapter adapter, View view) {
            if (adapter.onItemClick != null && holder.item != null) {
                adapter.onItemClick.invoke(holder.item, ClipboardCallback.PASTE);
            }
        }
    }
}
