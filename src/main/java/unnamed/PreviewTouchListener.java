package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the settings previews. Kind 3, set on the candidate display preview's sample
 * list, consumes every touch so the samples can be looked at but not tapped.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final byte kind;

    public PreviewTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.kind == 3;
    }
}
