/*
 * Holds an ImeKeyHandler binding for one RecyclerView row and uses the binding's source, cast to
 * LinearLayout, as the row's view.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ImeKeyHandler binding;

    public BindingViewHolder(ImeKeyHandler conversionBuffer) {
        super((LinearLayout) conversionBuffer.source);
        this.binding = conversionBuffer;
    }
}
