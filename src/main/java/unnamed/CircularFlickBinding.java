package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The views of the circular flick settings screen that its listeners read. */
public final class CircularFlickBinding {
    public final View root;
    public final ChipGroup chipGroup;
    public final Chip firstChip;
    public final Chip defaultChip;
    public final TextView valueText;
    /** The chips of the seven slots, set when the screen builds them. */
    public Chip chipSlot0;
    public Chip chipSlot1;
    public Chip chipSlot2;
    public Chip chipSlot3;
    public Chip chipSlot4;
    public Chip chipSlot5;
    public Chip chipSlot6;

    public CircularFlickBinding(View root, ChipGroup chipGroup, Chip firstChip, Chip defaultChip, TextView valueText) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.firstChip = firstChip;
        this.defaultChip = defaultChip;
        this.valueText = valueText;
    }
}
