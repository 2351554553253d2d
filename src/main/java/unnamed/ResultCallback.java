package unnamed;

import android.os.Bundle;

public interface ResultCallback {
    /**
     * This is a single abstract method, so a lambda can implement it.
     */
    void onNavigated(MenuNavigationController statCollector, BasePreference accessibilityInjectionReader, Bundle bundle);
}
