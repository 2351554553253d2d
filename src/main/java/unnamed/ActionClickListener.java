/*
 * Click handler that passes its stored match item to the drag starter held by the callback holder.
 * The holder's starter field is cast to DragStarter, so it must hold one.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final byte variant;
    public final ActionCallbackHolder callback;
    public final RomajiMatch item;

    public ActionClickListener(ActionCallbackHolder actionCallbackHolder, RomajiMatch romajiMatch, byte b) {
        this.variant = b;
        this.callback = actionCallbackHolder;
        this.item = romajiMatch;
    }

    @Override
    public final void onClick(View view) {
        // Every variant value, zero or any other, takes the same invoke path.
        switch (this.variant) {
            case 0:
                ((DragStarter) this.callback.starter).invoke(this.item);
                return;
            default:
                ((DragStarter) this.callback.starter).invoke(this.item);
                return;
        }
    }
}
