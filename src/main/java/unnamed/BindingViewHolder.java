package unnamed;

import android.widget.LinearLayout;

public final class BindingViewHolder extends androidx.recyclerview.widget.g {

    public final ConversionBuffer binding;

    public BindingViewHolder(ConversionBuffer conversionBuffer) {
        // The binding's source must be a LinearLayout, or this cast throws.
        super((LinearLayout) conversionBuffer.source);
        this.binding = conversionBuffer;
    }
}
