/*
 * List item holder that caches child views by id in a SparseArray, so repeated lookups skip
 * findViewById. The constructor pre-fills five ids, storing null for any view the layout lacks. It
 * also records the item's background and the title's text colors, and getCachedView searches for
 * ids not found in the cache.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public final SparseArray viewCache;
    public final Drawable background;
    public ColorStateList titleTextColors;

    public PreferenceViewHolder(final View view) {
        super(view);
        this.viewCache = new SparseArray(4);
        final TextView textView = (TextView) view.findViewById(16908310);
        this.viewCache.put(16908310, textView);
        this.viewCache.put(16908304, view.findViewById(16908304));
        this.viewCache.put(16908294, view.findViewById(16908294));
        this.viewCache.put(R.id.icon_frame, view.findViewById(R.id.icon_frame));
        this.viewCache.put(16908350, view.findViewById(16908350));
        this.background = view.getBackground();
        // titleTextColors stays null when that view is absent.
        if (textView != null) {
            this.titleTextColors = textView.getTextColors();
        }
    }

    public final View getCachedView(final int id) {
        final View view = (View) this.viewCache.get(id);
        View view2;
        // A miss, including an id cached as null at construction, searches the item view again. A
        // null result is not cached, so later calls search again.
        if ((view2 = view) == null) {
            view2 = this.itemView.findViewById(id);
            if (view2 != null) {
                this.viewCache.put(id, view2);
            }
        }
        return view2;
    }
}
