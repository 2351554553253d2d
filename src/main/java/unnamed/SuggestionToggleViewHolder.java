/*
 * RecyclerView holder that looks up a row's badge text view and icon view once, so binding code
 * reaches them through fields instead of searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.textview.MaterialTextView;

public final class SuggestionToggleViewHolder extends RecyclerView.ViewHolder {
   public final MaterialTextView badge;
   public final ImageView icon;

   public SuggestionToggleViewHolder(View itemView) {
      super(itemView);
      View badgeView = itemView.findViewById(R.id.suggestion_inline_toggle_badge);
      // getClass() throws NullPointerException when the layout lacks the view, so the failure
      // happens at construction rather than at bind time.
      badgeView.getClass();
      this.badge = (MaterialTextView) badgeView;
      View iconView = itemView.findViewById(R.id.suggestion_inline_toggle_icon);
      iconView.getClass();
      this.icon = (ImageView) iconView;
   }
}
