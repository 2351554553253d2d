/*
 * Lists the Gemma prompt templates as rows built in code. Each row holds a weighted title, a copy
 * button and an enable switch. Rows are created once and rebound by position. Each bind points the
 * click listeners at that position's template through editAction and copyAction. It then sets the
 * switch's state and attaches a toggle listener bound to the same template. List changes are
 * diffed through the callback handed to DiffListAdapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The Gemma prompt templates, one row each: a click on the title edits the template, the copy
 * button adds a new one filled from it, and the switch turns it on or off.
 */
public final class TemplateAdapter extends DiffListAdapter {
    public final Function2 promptToggleAction;
    public final Function1 editAction;
    public final Function1 copyAction;

    /**
     * editAction and copyAction each receive the tapped template.
     */
    public TemplateAdapter(Function2 promptToggleAction, Function1 editAction, Function1 copyAction) {
        super(ItemDiffCallback.INSTANCE);
        this.promptToggleAction = promptToggleAction;
        this.editAction = editAction;
        this.copyAction = copyAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // 12dp converted to pixels and truncated by the int cast, for example 31 at density 2.625.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // 16 is center_vertical.
        row.setGravity(16);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        TextView titleView = new TextView(parent.getContext());
        Button copyButton = new Button(parent.getContext());
        copyButton.setText(android.R.string.copy);
        SwitchMaterial enableSwitch = new SwitchMaterial(parent.getContext());
        // Width 0 with weight 1 lets the title fill the space left after the button and switch,
        // pushing them to the row's end.
        row.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        row.addView(copyButton);
        row.addView(enableSwitch);
        return new RowHolder(row, titleView, copyButton, enableSwitch);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder holder = (RowHolder) viewHolder;
        GemmaPromptData template = (GemmaPromptData) getItem(position);
        holder.titleView.setText(template.title);
        // Listeners are set again on every bind so a recycled row acts on its current template,
        // not the one it last showed.
        holder.itemView.setOnClickListener(v -> editAction.invoke(template));
        holder.copyButton.setOnClickListener(v -> copyAction.invoke(template));
        // The recycled row's listener is dropped first, so setting the state reports no toggle.
        holder.enableSwitch.setOnCheckedChangeListener(null);
        holder.enableSwitch.setChecked(template.isEnabled);
        // Attached only after setChecked, so just a user toggle reaches this listener for this
        // template.
        holder.enableSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, template, (byte) 2));
    }

    /**
     * Keeps the row's child views so binding needs no lookups.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final Button copyButton;
        final CompoundButton enableSwitch;

        RowHolder(View row, TextView titleView, Button copyButton, CompoundButton enableSwitch) {
            super(row);
            this.titleView = titleView;
            this.copyButton = copyButton;
            this.enableSwitch = enableSwitch;
        }
    }
}
