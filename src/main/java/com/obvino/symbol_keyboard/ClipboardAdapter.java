package com.obvino.symbol_keyboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/** The symbol keyboard's clipboard list: the callback of a tapped clip. */
public final class ClipboardAdapter {
    public Function1 onItemClick;

    /** A clip row; item is the clip it shows. */
    public static final class ClipboardViewHolder extends RecyclerView.ViewHolder {
        public Object item;

        public ClipboardViewHolder(View itemView) {
            super(itemView);
        }

        /** A tap on a row hands its clip to the adapter's callback, if there is one. */
        public static void handleClick(ClipboardViewHolder holder, ClipboardAdapter adapter, View view) {
            if (adapter.onItemClick != null && holder.item != null) {
                adapter.onItemClick.invoke(holder.item);
            }
        }
    }
}
