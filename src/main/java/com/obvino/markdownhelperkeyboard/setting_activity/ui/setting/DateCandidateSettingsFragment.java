/*
 * Builds a reorderable list of date formats. Each row shows today's date in its format, with a
 * checkbox that enables the format and a drag handle. onCreateView reads the stored order and the
 * enabled set, fills the enabled list and attaches an adapter and an ItemTouchHelper. bindRow
 * wires each row's checkbox, drag handle and accessibility actions. Every toggle, and every move
 * the adapter reports, calls save. save writes the adapter's current items and the enabled list to
 * the default shared preferences.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateCandidateAccessibilityDelegate;
import unnamed.DateCandidateViewHolder;
import unnamed.DateFormatInfo;
import unnamed.ItemTouchCallback;
import unnamed.ListAdapterHolder;
import unnamed.SwitchingTouchListener;

/**
 * The date candidate settings screen: one row per date format (DateFormatInfo), showing today in it, with a switch and a
 * drag handle; its rows are reordered by dragging (reorderHelper, null until the list is set up) or by the accessibility
 * actions, and every change is stored at once.
 */
public final class DateCandidateSettingsFragment extends Fragment {
    public ItemTouchHelper reorderHelper;
    public ListAdapterHolder adapter;
    /**
     * Holds the formats whose checkbox is on. bindRow checks it with contains, and each toggle
     * adds to it or removes from it. save stores it apart from the adapter's order.
     */
    public final List<DateFormatInfo> enabled = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        List<DateFormatInfo> formats = DateFormatInfo.ordered(preferences);
        // The list is cleared first because onCreateView can run again on the same fragment
        // instance when its view is recreated. Without this, stale entries would survive.
        this.enabled.clear();
        for (DateFormatInfo format : formats) {
            if (DateFormatInfo.isEnabled(preferences, format)) {
                this.enabled.add(format);
            }
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets its own copy of the ordered list, so rows can move without changing
        // formats.
        this.adapter = new ListAdapterHolder(this, new ArrayList<>(formats), null, null);
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only moves are observed here. Checkbox toggles save from their own listener in
                // bindRow.
                save();
            }
        });
        list.setAdapter(this.adapter);
        this.reorderHelper = new ItemTouchHelper(new ItemTouchCallback(this.adapter, (byte) 2));
        this.reorderHelper.attachToRecyclerView(list);
        return list;
    }

    /** A row: the format's switch and its drag handle. */
    public DateCandidateViewHolder createRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This converts 16 dp to pixels. For example, a density of 2.0 gives 32 px of side
        // padding.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, 0, padding, 0);
        row.addView(new CheckBox(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView handle = new TextView(parent.getContext());
        handle.setText("≡");
        handle.setTextSize(24f);
        row.addView(handle);
        return new DateCandidateViewHolder(row);
    }

    public void bindRow(DateCandidateViewHolder holder, DateFormatInfo format) {
        String sample = format.format(Calendar.getInstance());
        // The listener is removed before setChecked so that rebinding a recycled row does not fire
        // the previous format's listener and save a spurious change.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(sample);
        holder.checkBox.setChecked(this.enabled.contains(format));
        holder.checkBox.setOnCheckedChangeListener((view, on) -> {
            if (on) {
                this.enabled.add(format);
            } else {
                this.enabled.remove(format);
            }
            save();
        });
        holder.dragHandle.setOnTouchListener(new SwitchingTouchListener(this, holder, (byte) 3));
        ViewCompat.setAccessibilityDelegate(holder.itemView, new DateCandidateAccessibilityDelegate(holder, this, sample, this.adapter));
    }

    /** Stores the rows' order and switches. */
    public void save() {
        DateFormatInfo.save(PreferenceManager.getDefaultSharedPreferences(requireContext()), this.adapter.items, this.enabled);
    }
}
