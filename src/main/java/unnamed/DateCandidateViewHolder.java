package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the date candidate list, which the user drags or moves by accessibility actions to reorder. */
public final class DateCandidateViewHolder extends RecyclerView.ViewHolder {
    /** The format's switch, and the handle that starts a drag (SwitchingTouchListener kind 3). */
    public final CheckBox checkBox;
    public final View dragHandle;

    public DateCandidateViewHolder(View itemView) {
        super(itemView);
        this.checkBox = (CheckBox) ((ViewGroup) itemView).getChildAt(0);
        this.dragHandle = ((ViewGroup) itemView).getChildAt(1);
    }
}
