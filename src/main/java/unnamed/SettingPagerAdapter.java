package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the settings home: one for each tab whose screen is a fragment destination of the
 * navigation graph, made from the class that the graph names for it. A tab whose screen class is
 * not in this build is left out.
 */
public final class SettingPagerAdapter extends FragmentStateAdapter {
    public final Fragment host;
    public final NavGraph graph;
    public final List<LegacyTab> tabs = new ArrayList<>();

    public SettingPagerAdapter(Fragment fragment) {
        super(fragment);
        this.host = fragment;
        this.graph = NavHostFragment.findNavController(fragment).getGraph();
        for (Object tab : LegacySettingTabs.tabs()) {
            NavDestination destination = graph.findNode(((LegacyTab) tab).destinationId);
            if (destination instanceof FragmentNavigator.Destination && hasClass(((FragmentNavigator.Destination) destination).getClassName())) {
                tabs.add((LegacyTab) tab);
            }
        }
    }

    private boolean hasClass(String className) {
        try {
            FragmentFactory.loadFragmentClass(host.requireContext().getClassLoader(), className);
            return true;
        } catch (Fragment.InstantiationException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public Fragment createFragment(int position) {
        NavDestination destination = graph.findNode(tabs.get(position).destinationId);
        String className = ((FragmentNavigator.Destination) destination).getClassName();
        return host.getChildFragmentManager().getFragmentFactory().instantiate(host.requireContext().getClassLoader(), className);
    }

    /** The string resource of the tab's title. */
    public int getTitle(int position) {
        return tabs.get(position).titleRes;
    }
}
