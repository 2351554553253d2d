package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;

/**
 * A button of the account screen. Kind 0 sends a sign-in code to the entered email; any other kind
 * closes the screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final EdouAccountActivity activity;
    public final byte kind;

    public ActivityClickListener(EdouAccountActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EdouAccountActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.submitRequest(new SettingsSearchCoroutine(activity, activity.getNormalizedEmail(), null, (byte) 0));
                return;
            default:
                activity.finish();
        }
    }
}
