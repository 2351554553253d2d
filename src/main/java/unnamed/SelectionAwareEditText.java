/*
 * EditText that passes each selection change, after the default handling, to an optional
 * three-argument listener. The listener receives the view and the new start and end offsets.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public final class SelectionAwareEditText extends EditText {
    public TriFunction selectionChangedListener;

    public SelectionAwareEditText(Context context) {
        super(context);
    }

    public final TriFunction getOnSelectionChangedListener() {
        return this.selectionChangedListener;
    }

    @Override
    public final void onSelectionChanged(int i, int i2) {
        TriFunction triFunction;
        super.onSelectionChanged(i, i2);
        // With no listener set, the change gets only EditText's own handling.
        if (this.selectionChangedListener != null && (triFunction = this.selectionChangedListener) != null) {
            triFunction.apply(this, Integer.valueOf(i), Integer.valueOf(i2));
        }
    }

    public final void setOnSelectionChangedListener(TriFunction triFunction) {
        this.selectionChangedListener = triFunction;
    }
}
