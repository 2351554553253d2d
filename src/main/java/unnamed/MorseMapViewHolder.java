/*
 * Builds, in code, the row shown for one Morse map in a RecyclerView list, inside the given card.
 * The row holds a drag handle, a column with the title above the summary, an on/off switch and an
 * actions button. The text views, switch and button are exposed as final fields so they can be
 * filled at bind time. The drag handle's touch and click listeners are attached here and receive
 * this holder.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.obvino.core.R;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;

public final class MorseMapViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView card;
    public final TextView titleView;
    public final TextView summaryView;
    public final MaterialSwitch toggleSwitch;
    public final ImageButton actionButton;

    public MorseMapViewHolder(MorseMapListFragment fragment, MaterialCardView card) {
        super(card);
        this.card = card;
        ImageButton dragHandle = new ImageButton(fragment.requireContext());
        dragHandle.setImageResource(R.drawable.ic_drag_handle);
        dragHandle.setContentDescription(fragment.getString(com.emysti.edou.R.string.morse_reorder_map));
        dragHandle.setBackground(null);
        dragHandle.setImageTintList(ColorStateList.valueOf(CollectionUtils2.resolveColor(com.emysti.edou.R.attr.colorOnSurface, card)));
        TextView titleView = new TextView(fragment.requireContext());
        titleView.setTextSize(17.0f);
        titleView.setTextColor(CollectionUtils2.resolveColor(com.emysti.edou.R.attr.colorOnSurface, card));
        this.titleView = titleView;
        TextView summaryView = new TextView(fragment.requireContext());
        summaryView.setTextSize(12.0f);
        summaryView.setPadding(0, fragment.dpToPx(4), 0, 0);
        this.summaryView = summaryView;
        this.toggleSwitch = new MaterialSwitch(fragment.requireContext());
        ImageButton actionButton = new ImageButton(fragment.requireContext());
        actionButton.setImageResource(R.drawable.more_vert_24px);
        actionButton.setContentDescription(fragment.getString(com.emysti.edou.R.string.morse_map_actions));
        actionButton.setBackground(null);
        // Copies the drag handle's tint, so both icons follow the single colorOnSurface lookup
        // made against the card.
        actionButton.setImageTintList(dragHandle.getImageTintList());
        this.actionButton = actionButton;
        LinearLayout row = new LinearLayout(fragment.requireContext());
        // 16 is Gravity.CENTER_VERTICAL, so the fixed-height handle, switch and button line up
        // with the middle of the text column.
        row.setGravity(16);
        row.setPadding(0, fragment.dpToPx(12), 0, fragment.dpToPx(12));
        LinearLayout textColumn = new LinearLayout(fragment.requireContext());
        // Orientation 1 is vertical, so the summary is stacked under the title.
        textColumn.setOrientation(1);
        textColumn.addView(this.titleView);
        textColumn.addView(this.summaryView);
        row.addView(dragHandle, new LinearLayout.LayoutParams(fragment.dpToPx(48), fragment.dpToPx(56)));
        // Width 0 with weight 1 and height -2 (WRAP_CONTENT) gives the text column all the width
        // the fixed children leave. Those take 48 + 56 + 48 = 152 dp, so a 360 dp wide row leaves
        // it 208 dp.
        row.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
        row.addView(this.toggleSwitch, new LinearLayout.LayoutParams(fragment.dpToPx(56), fragment.dpToPx(48)));
        row.addView(this.actionButton, new LinearLayout.LayoutParams(fragment.dpToPx(48), fragment.dpToPx(48)));
        card.addView(row);
        // The listeners are attached last, after every field is assigned, because they are handed
        // this holder.
        dragHandle.setOnTouchListener(new SwitchingTouchListener(fragment, this, (byte)9));
        dragHandle.setOnClickListener(new ActionClickListener3(this, (byte)20));
    }
}
