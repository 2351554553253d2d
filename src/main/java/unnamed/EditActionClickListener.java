/*
 * Click listener that turns one view tap into an editing action on its owner, chosen by
 * switching_field. A value of 0 runs clickCallback and 2 runs imeActionTask. Values 1, 3 and 4
 * send Corner.UNDO, REDO or RECONVERT to cornerHandler, and any other value sends Corner.PASTE.
 */
package unnamed;

import android.view.View;

public final class EditActionClickListener implements View.OnClickListener {
    public final byte switching_field;
    public final ExecutorHolder owner;

    public EditActionClickListener(ExecutorHolder owner, byte switching_field) {
        this.switching_field = switching_field;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        byte i = this.switching_field;
        // Handlers are read from owner at click time, so ones assigned after construction are
        // used. A null handler makes the click do nothing.
        ExecutorHolder callbackHolder = this.owner;
        switch (i) {
            case 0:
                ClickCallback clickCallback = callbackHolder.clickCallback;
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
                break;
            case 1:
                kotlin.jvm.functions.Function1 candidate = callbackHolder.cornerHandler;
                if (candidate != null) {
                    candidate.invoke(Corner.UNDO);
                }
                break;
            case 2:
                ImeActionTask imeActionTask = callbackHolder.imeActionTask;
                if (imeActionTask != null) {
                    imeActionTask.invoke();
                }
                break;
            case 3:
                kotlin.jvm.functions.Function1 candidate2 = callbackHolder.cornerHandler;
                if (candidate2 != null) {
                    candidate2.invoke(Corner.REDO);
                }
                break;
            case 4:
                kotlin.jvm.functions.Function1 candidate3 = callbackHolder.cornerHandler;
                if (candidate3 != null) {
                    candidate3.invoke(Corner.RECONVERT);
                }
                break;
            // Every value outside 0 to 4, including negative bytes, lands here.
            default:
                kotlin.jvm.functions.Function1 candidate4 = callbackHolder.cornerHandler;
                if (candidate4 != null) {
                    candidate4.invoke(Corner.PASTE);
                }
                break;
        }
    }
}
