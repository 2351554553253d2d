/*
 * RecyclerView view holder for a LinearLayout row that keeps references to its title TextView and
 * icon ImageView for binding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchRowHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public SwitchRowHolder(LinearLayout linearLayout, TextView textView, ImageView imageView) {
        super(linearLayout);
        this.titleView = textView;
        this.iconView = imageView;
    }
}
