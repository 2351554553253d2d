/*
 * Runs setup once the activity's context is available, with the work chosen by the kind byte. Kind
 * 0 prepares the activity's AppCompat delegate. Every other kind treats the activity as
 * MainActivity and copies two providers from the application component into it, guarded by its
 * injectionDone flag.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final AppCompatActivity activity;
    public final byte kind;

    public ActivityContextListener(AppCompatActivity baseActivity, byte b) {
        this.kind = b;
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 0:
                // The factory is installed before the delegate's onCreate so that views inflated
                // afterwards go through it.
                AppCompatActivity baseActivity = this.activity;
                // The delegate is created from the "androidx:appcompat" entry of the restored state.
                baseActivity.getDelegate().installViewFactory();
                baseActivity.getDelegate().onCreate(baseActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            default:
                // Any kind other than 0 needs the activity to be a MainActivity, or this cast
                // throws.
                MainActivity mainActivity = (MainActivity) this.activity;
                // The flag is set before the component is read, so a second context callback on
                // the same activity leaves the injected providers untouched.
                if (!mainActivity.injectionDone) {
                    mainActivity.injectionDone = true;
                    ApplicationComponentImpl applicationComponent = ((ComponentWrapper) ((ComponentHolder2) mainActivity.generatedComponent())).component;
                    mainActivity.appPreferenceProvider = applicationComponent.preferenceStoreProvider;
                    mainActivity.localFontRepositoryProvider = applicationComponent.fontCache;
                    return;
                }
                return;
        }
    }
}
