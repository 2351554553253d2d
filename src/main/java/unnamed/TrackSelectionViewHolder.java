/*
 * A RecyclerView holder for one track row that keeps its title TextView and its check View.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

public final class TrackSelectionViewHolder extends RecyclerView.ViewHolder {
   public final TextView titleView;
   public final View checkView;

   public TrackSelectionViewHolder(View view) {
      super(view);
      // Below SDK 26, as reported by AndroidUtil.SDK_INT, the row view is made focusable
      // explicitly.
      if (AndroidUtil.SDK_INT < 26) {
         view.setFocusable(true);
      }

      this.titleView = (TextView)view.findViewById(R.id.exo_text);
      this.checkView = view.findViewById(R.id.exo_check);
   }
}
