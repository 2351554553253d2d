/*
 * Callback invoked on navigation with a NavController, a BasePreference and a Bundle.
 */
package unnamed;

import android.os.Bundle;
import androidx.navigation.NavController;

public interface ResultCallback {
    void onNavigated(NavController statCollector, BasePreference accessibilityInjectionReader, Bundle bundle);
}
