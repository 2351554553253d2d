/*
 * Renders the clipboard history list. Each entry is either a SectionHeader, bound as a small
 * non-clickable label, or a ClipboardRow, bound as a tappable rounded card that shows the item's
 * text or an image with a label. onCreateViewHolder builds one holder shape for both: a vertical
 * layout with a title TextView over a fixed-height ImageView. onBindViewHolder then restyles that
 * shared layout for each entry. Colors, font, dp conversion and context come from the
 * ClipboardHistoryView given to the constructor, and the click listeners are built with it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.core.ui.font.KeyboardFontApplicator;

public final class ClipboardHistoryAdapter extends DiffListAdapter {
      public final ClipboardHistoryView theme;

      public ClipboardHistoryAdapter(ClipboardHistoryView theme) {
         super(new ItemDiffCallback((byte)18));
         this.theme = theme;
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         SwitchRowHolder holder = (SwitchRowHolder)viewHolder;
         TextView titleView = holder.titleView;
         ClipboardHistoryView theme = this.theme;
         titleView.setTextColor(theme.getInkColor());
         KeyboardFontApplicator.INSTANCE.apply(titleView, theme.fontSnapshot);
         ImageView iconView = holder.iconView;
         // Holders are recycled between headers and rows, so the image, visibility and listeners
         // left by an earlier binding are cleared before either branch sets its own; 8 is
         // View.GONE.
         iconView.setImageDrawable(null);
         iconView.setVisibility(8);
         holder.itemView.setOnClickListener(null);
         holder.itemView.setOnLongClickListener(null);
         ClipboardEntry entry = (ClipboardEntry)this.getItem(position);
         if (entry instanceof SectionHeader) {
            titleView.setText(((SectionHeader)entry).title);
            titleView.setTextSize(12.0F);
            holder.itemView.setMinimumHeight(theme.dpToPx(32));
            holder.itemView.setBackground(null);
            // Needed because setOnClickListener(null) above makes the view clickable again.
            holder.itemView.setClickable(false);
            holder.itemView.setContentDescription(null);
         } else if (entry instanceof ClipboardRow) {
            ClipboardItem item = ((ClipboardRow)entry).item;
            titleView.setTextSize(16.0F);
            holder.itemView.setMinimumHeight(theme.dpToPx(64));
            String text;
            // Any item that is not Text, including an Image, shows the localized image label as
            // its title.
            if (item instanceof ClipboardItem.Text) {
               text = ((ClipboardItem.Text)item).getText();
            } else {
               text = theme.getContext().getString(R.string.floating_clipboard_image);
            }

            titleView.setText(text);
            if (item instanceof ClipboardItem.Image) {
               // 0 is View.VISIBLE; only Image items reveal the 120dp icon slot.
               iconView.setVisibility(0);
               iconView.setImageBitmap(((ClipboardItem.Image)item).getBitmap());
            }

            // Reads back the text just set, so accessibility announces the same label that is
            // shown.
            holder.itemView.setContentDescription(titleView.getText());
            View itemView = holder.itemView;
            // The ripple is the ink color at alpha 32, drawn over a 10dp rounded fill in the theme
            // background color.
            ColorStateList rippleColor = ColorStateList.valueOf(ColorMath.withAlpha(theme.getInkColor(), 32));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((float)theme.dpToPx(10));
            background.setColor(theme.getColors().background);
            itemView.setBackground(new RippleDrawable(rippleColor, background, null));
            holder.itemView.setOnClickListener(new SwitchingClickListener(theme, item, (byte)13));
            holder.itemView.setOnLongClickListener(new SwitchingLongClickListener(theme, item, (byte)1));
         } else {
            // Any other entry type is reported, and the row keeps only the reset state from above.
            ErrorReporter.reportUnmatched();
         }

      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         ClipboardHistoryView theme = this.theme;
         LinearLayout layout = new LinearLayout(theme.getContext());
         layout.setOrientation(1);
         // 1 is vertical orientation and 16 is Gravity.CENTER_VERTICAL.
         layout.setGravity(16);
         layout.setPadding(theme.dpToPx(12), theme.dpToPx(8), theme.dpToPx(12), theme.dpToPx(8));
         layout.setFocusable(false);
         // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the params are set to
         // RecyclerView.LayoutParams so the list takes the margins.
         ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(-1, -2);
         params.setMargins(theme.dpToPx(2), theme.dpToPx(3), theme.dpToPx(2), theme.dpToPx(3));
         layout.setLayoutParams(params);
         TextView titleView = new TextView(theme.getContext());
         titleView.setMaxLines(3);
         titleView.setEllipsize(TextUtils.TruncateAt.END);
         ImageView iconView = new ImageView(theme.getContext());
         iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
         layout.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
         layout.addView(iconView, new LinearLayout.LayoutParams(-1, theme.dpToPx(120)));
         return new SwitchRowHolder(layout, titleView, iconView);
      }
   }
