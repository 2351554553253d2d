package unnamed;

import android.util.Log;
import android.view.MenuItem;

import androidx.navigation.NavController;

/**
 * Shared helpers that many classes call as static members; each part adds the ones its files use.
 */
public final class BitParser {
    private BitParser() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /** Opens the destination that has the menu item's id; false when the graph has none. */
    public static boolean navigateFromMenuItem(MenuItem item, NavController navController) {
        try {
            navController.navigate(item.getItemId());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
