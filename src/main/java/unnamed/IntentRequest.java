/*
 * Editor action carrying an optional Intent; execute returns without effect when no intent was
 * given.
 */
package unnamed;

import android.content.Intent;

public final class IntentRequest extends TextEditorAction {
    public final Intent intent;
    public final EditorHost activity;

    public IntentRequest(Intent intent2, EditorHost activity) {
        this.intent = intent2;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        if (this.intent != null) {
            this.activity.startActivity(this.intent);
        }
    }
}
