package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

/**
 * Runs once a context is available. Kind 0 restores saved state for the base activity; any other
 * kind injects providers into a MainActivity.
 */
public final class ActivityContextListener implements ContextListener {
    public final AppCompatActivity activity;
    public final byte kind;

    public ActivityContextListener(AppCompatActivity baseActivity, byte b) {
        this.kind = b;
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(ContextHolder contextHolder) {
        switch (kind) {
            case 0:
                AppCompatActivity baseActivity = this.activity;
                SavedStateController controller = baseActivity.getSavedStateController();
                // Restore runs before the "androidx:appcompat" entry is consumed, and both happen
                // before create.
                controller.performRestore();
                ((StateRegistry) baseActivity.savedStateController.registry).consumeRestoredState("androidx:appcompat");
                controller.performCreate();
                return;
            default:
                // Every non-zero kind requires the activity to be a MainActivity, or the cast
                // throws ClassCastException.
                MainActivity mainActivity = (MainActivity) this.activity;
                // The injected flag limits injection to once per activity instance.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    ApplicationComponent applicationComponent = ((ComponentWrapper) ((ComponentHolder2) mainActivity.getComponent())).component;
                    mainActivity.primaryProvider = applicationComponent.primaryProvider;
                    mainActivity.secondaryProvider = applicationComponent.secondaryProvider;
                    return;
                }
                return;
        }
    }
}
