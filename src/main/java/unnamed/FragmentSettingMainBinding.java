/*
 * Inflates fragment_setting_main and looks up the tab row, pager and progress bar by id once, so
 * callers read fields instead of searching the view tree again. The private constructor leaves
 * inflate as the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import com.emysti.edou.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of fragment_setting_main: the tab row, the pager under it and the progress bar over
 * the pager.
 */
public final class FragmentSettingMainBinding {
    public final LinearLayout root;
    public final TabLayout settingTabLayout;
    public final ViewPager2 settingViewPager;
    public final ProgressBar settingProgressBar;

    private FragmentSettingMainBinding(LinearLayout root) {
        this.root = root;
        this.settingTabLayout = root.findViewById(R.id.setting_tab_layout);
        this.settingViewPager = root.findViewById(R.id.setting_view_pager);
        this.settingProgressBar = root.findViewById(R.id.setting_progress_bar);
    }

    public static FragmentSettingMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand makes inflate return the layout root, which the
        // LinearLayout cast needs. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_setting_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSettingMainBinding((LinearLayout) root);
    }
}
