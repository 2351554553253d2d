/*
 * Turns a list of RomajiMatch shortcut items into editable toolbar cards for a RecyclerView and
 * diffs updates with ItemDiffCallback. onCreateViewHolder inflates the card layout, collects its
 * child views into a SettingFrequentEditBinding and wraps that in a ThemeColorViewHolder.
 * onBindViewHolder fills in the title, summary, icon and accessibility text. It also wires the
 * drag-touch, remove-click and accessibility move handlers, each given the holder's adapter. The
 * enabled flag, read at bind time, decides whether the remove control works.
 */
package unnamed;

import androidx.recyclerview.widget.ListAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.card.MaterialCardView;
import androidx.core.view.ViewCompat;

public final class ShortcutToolbarEditAdapter extends ListAdapter {
    /**
     * Read only when a row is bound, so a change shows up on rows bound after it.
     */
    public boolean enabled;
    public final ShortcutItemListener moveListener;
    public final ShortcutItemListener removeListener;
    public final SwitchFunction selectListener;

    public ShortcutToolbarEditAdapter(ShortcutItemListener moveListener,
                                      ShortcutItemListener removeListener,
                                      SwitchFunction selectListener) {
        super(ItemDiffCallback.INSTANCE);
        this.moveListener = moveListener;
        this.removeListener = removeListener;
        this.selectListener = selectListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ThemeColorViewHolder shortcutToolbarEditViewHolder = (ThemeColorViewHolder) holder;
        shortcutToolbarEditViewHolder.getClass();
        Object item = getItem(i);
        item.getClass();
        final RomajiMatch romajiMatch = (RomajiMatch) item;
        // The item count is captured here and, with position i, handed to the accessibility
        // delegate. Both reflect the list as it was at this bind.
        final int size = getItemCount();
        boolean removable = this.enabled;
        SettingFrequentEditBinding binding = shortcutToolbarEditViewHolder.binding;
        View view = binding.rootView;
        Context context = view.getContext();
        context.getClass();
        String shortcutSummary = TypefaceProvider.getShortcutSummary(romajiMatch, context);
        MaterialCardView materialCardView = binding.settingFrequentCard;
        materialCardView.setClickable(false);
        materialCardView.setFocusable(true);
        materialCardView.setCardBackgroundColor(shortcutToolbarEditViewHolder.resolveThemeColor(R.attr.colorSurface));
        float density = view.getResources().getDisplayMetrics().density;
        // A 1 dp stroke is converted to pixels by truncation: density 2.75 gives 2 px and density
        // 1.5 gives 1 px.
        materialCardView.setStrokeWidth((int) (1.0f * density));
        materialCardView.setStrokeColor(shortcutToolbarEditViewHolder.resolveThemeColor(R.attr.colorOutline));
        String label = romajiMatch.label;
        String selected = context.getString(R.string.shortcut_toolbar_selected);
        // The card's spoken text joins the label, the summary, the selected text and the
        // drag-to-reorder string formatted with that selected text, separated by ". ".
        String joinToString = CollectionUtils.joinToString(ArrayUtils.listOf(new String[]{label, shortcutSummary, selected, HashCombiner.getString(R.string.shortcut_toolbar_drag_reorder, context, selected)}), ". ", null, null, null, 62);
        final ShortcutToolbarEditAdapter shortcutToolbarEditAdapter = shortcutToolbarEditViewHolder.adapter;
        materialCardView.setContentDescription(joinToString);
        ImageButton imageButton = binding.actionIcon;
        imageButton.setEnabled(true);
        imageButton.setImageTintList(ColorStateList.valueOf(shortcutToolbarEditViewHolder.resolveThemeColor(R.attr.colorOnSurfaceVariant)));
        imageButton.setContentDescription(context.getString(R.string.shortcut_toolbar_drag_reorder));
        // Dragging starts from the touch listener on actionIcon, which is handed the holder's
        // adapter and the holder.
        imageButton.setOnTouchListener(new SwitchingTouchListener(shortcutToolbarEditAdapter, shortcutToolbarEditViewHolder, (byte)10));
        ImageView imageView = binding.settingFrequentIcon;
        imageView.setImageResource(romajiMatch.iconRes);
        imageView.setImageTintList(ColorStateList.valueOf(shortcutToolbarEditViewHolder.resolveThemeColor(R.attr.colorPrimary)));
        binding.title.setText(label);
        binding.summary.setText(shortcutSummary);
        // binding.settingFrequentDragHandle is the remove control here, with the red tint, remove description and
        // click listener. When enabled is false it is disabled and dimmed to 0.38 alpha.
        final ImageButton removeButton = binding.settingFrequentDragHandle;
        removeButton.setEnabled(removable);
        removeButton.setAlpha(removable ? 1.0f : 0.38f);
        removeButton.setImageTintList(ColorStateList.valueOf(context.getColor(com.obvino.core.R.color.red)));
        removeButton.setContentDescription(context.getString(R.string.shortcut_toolbar_remove_content_description, label));
        // The remove listener is given this row's item object rather than its position.
        removeButton.setOnClickListener(new ShortcutRemoveListener(shortcutToolbarEditAdapter, romajiMatch, (byte)8));
        ViewCompat.setAccessibilityDelegate(materialCardView, new MoveItemAccessibilityDelegate(i, shortcutToolbarEditViewHolder, romajiMatch, size, shortcutToolbarEditAdapter, (byte)1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shortcut_toolbar_edit_card, viewGroup, false);
        // missingId is set before each lookup, so when one returns null the error names the first
        // absent view. If the icon container is missing, for example, the message names
        // shortcut_toolbar_icon_container.
        int missingId = R.id.shortcut_toolbar_drag_handle;
        ImageButton imageButton = (ImageButton) StringFormat.findViewByIdRecursive(R.id.shortcut_toolbar_drag_handle, view);
        if (imageButton != null) {
            // The inflated root must be a MaterialCardView, and it is passed to the binding both
            // as the root and as the card.
            MaterialCardView materialCardView = (MaterialCardView) view;
            missingId = R.id.shortcut_toolbar_icon;
            ImageView imageView = (ImageView) StringFormat.findViewByIdRecursive(R.id.shortcut_toolbar_icon, view);
            if (imageView != null) {
                missingId = R.id.shortcut_toolbar_icon_container;
                FrameLayout frameLayout = (FrameLayout) StringFormat.findViewByIdRecursive(R.id.shortcut_toolbar_icon_container, view);
                if (frameLayout != null) {
                    missingId = R.id.shortcut_toolbar_remove_button;
                    ImageButton removeButton = (ImageButton) StringFormat.findViewByIdRecursive(R.id.shortcut_toolbar_remove_button, view);
                    if (removeButton != null) {
                        missingId = R.id.shortcut_toolbar_summary;
                        TextView summaryView = (TextView) StringFormat.findViewByIdRecursive(R.id.shortcut_toolbar_summary, view);
                        if (summaryView != null) {
                            missingId = R.id.shortcut_toolbar_title;
                            TextView titleView = (TextView) StringFormat.findViewByIdRecursive(R.id.shortcut_toolbar_title, view);
                            if (titleView != null) {
                                return new ThemeColorViewHolder(this, new SettingFrequentEditBinding(materialCardView, imageButton, materialCardView, imageView, removeButton, summaryView, titleView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is missing.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
