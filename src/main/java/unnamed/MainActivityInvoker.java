/*
 * Returns the activity's provideValue() result when invoked. Every variant value takes the same
 * path: both branches read MainActivity.stabilityFlags and then call provideValue().
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityInvoker implements Function0 {
    public final byte variant;

    public final MainActivity activity;

    public MainActivityInvoker(MainActivity mainActivity, byte variant) {
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Only 0 has its own case, but the default case does the same thing.
        switch (this.variant) {
            case 0:
                MainActivity this_backupAndRestoreLauncher = this.activity;
                int flags = MainActivity.stabilityFlags;
                return this_backupAndRestoreLauncher.provideValue();
            default:
                MainActivity this_exportLearningDictionary = this.activity;
                int flags2 = MainActivity.stabilityFlags;
                return this_exportLearningDictionary.provideValue();
        }
    }
}
