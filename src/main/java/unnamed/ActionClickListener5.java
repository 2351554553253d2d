package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Runs a button's action when the button is tapped. The kind tells which screen built it (4 the
 * membership screen, 5 the setup screen); every kind runs the action the same way.
 */
public final class ActionClickListener5 implements View.OnClickListener {
    public final Function0 action;
    public final byte kind;

    public ActionClickListener5(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
