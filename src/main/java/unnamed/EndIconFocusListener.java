package unnamed;

import android.view.View;

/**
 * Focus listener of an end icon: on every focus change of the edit text the clear-text icon is
 * animated in or out (kind 0 is the only kind the handler uses).
 */
public final class EndIconFocusListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final ClearTextEndIconHandler handler;

    public EndIconFocusListener(ClearTextEndIconHandler handler, byte kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.handler.animateEndIconVisibility(this.handler.shouldShowEndIcon());
    }
}
