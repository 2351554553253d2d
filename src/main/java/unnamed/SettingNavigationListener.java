/*
 * Handles bottom-navigation item selection. The settings item is routed through
 * MainActivity.navigateToSetting and always reports success; every other item goes to
 * BitParser.navigateFromMenuItem, whose boolean becomes the result.
 */
package unnamed;

import android.view.MenuItem;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationBarView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

public final class SettingNavigationListener implements NavigationBarView.OnItemSelectedListener, ItemReselectedListener {
    public final MainActivity activity;
    public final NavController navController;

    public SettingNavigationListener(MainActivity mainActivity, NavController menuNavigationController) {
        this.activity = mainActivity;
        this.navController = menuNavigationController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        NavController menuNavigationController = this.navController;
        if (itemId == R.id.navigation_setting) {
            this.activity.navigateToSetting(menuNavigationController);
            // Returning true tells NavigationBarView to show the tapped item as selected.
            return true;
        }
        // A false result from the helper leaves the previously selected item highlighted.
        return BitParser.navigateFromMenuItem(menuItem, menuNavigationController);
    }
}
