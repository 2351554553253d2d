package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ConversionBuffer binding;

    public BindingViewHolder(ConversionBuffer conversionBuffer) {
        // The binding's source must be a LinearLayout, or this cast throws.
        super((LinearLayout) conversionBuffer.source);
        this.binding = conversionBuffer;
    }
}
