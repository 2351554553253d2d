/*
 * Callback that applies status and navigation bar styles, each with a dark flag, to a window and
 * view.
 */
package unnamed;

import androidx.activity.SystemBarStyle;

import android.view.View;
import android.view.Window;

public interface WindowStyleApplier {
    void applyWindowStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);
}
