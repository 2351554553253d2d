/*
 * A single callback object reused by several hosts. Each interface method reinterprets index,
 * first and second as its own host's values, so the constructor that built the instance decides
 * which method may be called on it. They cover a seek-bar summary update, a positioning call, a
 * media player discontinuity event, navigation that highlights a preference, and the item menu of
 * the Morse map list.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.os.BundleKt;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.util.ListenerSet;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.ConversionEnginePreferenceFragment;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Shared handler for several callbacks; each callback reads {@link #index}, {@link #first}
 * and {@link #second} as the values captured by its own host.
 */
public final class PreferenceActionHandler implements w63, Preference.OnPreferenceChangeListener, ValueProducer, ListenerSet.Event, MenuItemClickHandler {

    /**
     * Meaning depends on the callback: a string resource id, a position, an event argument, a
     * navigation destination, or the map's row position.
     */
    public final int index;

    // Second captured value of the host callback.
    public final Object second;

    // First captured value of the host callback.
    public final Object first;

    public PreferenceActionHandler(int index, Object first, Object second) {
        super();
        this.first = first;
        this.second = second;
        this.index = index;
    }

    public PreferenceActionHandler(int index, PositionInfo first, PositionInfo second) {
        this(index, (Object) first, (Object) second);
    }

    /**
     * Used with k(): first holds the host fragment and second holds the preference key to
     * highlight.
     */
    public PreferenceActionHandler(BasePreferenceFragment host, int index, String key) {
        this.first = host;
        this.index = index;
        this.second = key;
    }

    /**
     * index is used as a format string resource, so the seek bar's summary shows the new value
     * formatted into it. Returning true accepts the change.
     */
    @Override
    public boolean onPreferenceChange(Preference it, Object state) {
        SeekBarPreference data = (SeekBarPreference) first;
        ConversionEnginePreferenceFragment engine = (ConversionEnginePreferenceFragment) second;
        Object p2 = state;
        // getClass() throws NullPointerException for a null new value before any summary is set.
        p2.getClass();
        data.setSummary(engine.getString(index, p2));
        return true;
    }

    /**
     * Positions are passed one past index, so index 0 sets position 1, without the flag set.
     * Always returns null.
     */
    @Override
    public Object produce() {
        ControllerHolder holder = (ControllerHolder) first;
        PositionTarget target = (PositionTarget) second;
        ((PositionController) holder.controller).setPosition(target, index + 1, false);
        return null;
    }

    /**
     * Forwards index, first and second to each listener, in that order.
     */
    @Override
    public void invoke(Object next) {
        ((PlayerListener) next).onPositionDiscontinuity(index, (PositionInfo) first, (PositionInfo) second);
    }

    /**
     * Navigates to destination index with a bundle holding second under "highlightPreferenceKey".
     */
    @Override
    public void k(Preference pref) {
        BasePreferenceFragment host = (BasePreferenceFragment) first;
        String key = (String) second;
        TypefaceProvider.navigateSafely(host, index, BundleKt.bundleOf(new Pair[]{new Pair<>("highlightPreferenceKey", key)}));
    }

    /**
     * first is the map whose menu was opened, second is the list fragment, and index is the map's
     * row in fragment.maps. Ids outside 0 to 4 do nothing.
     */
    @Override
    public void onMenuItemClick(MenuItem item) {
        MorseMap map = (MorseMap) first;
        MorseMap info = map;
        String selectedMapId = info.id;
        MorseMapListFragment fragment = (MorseMapListFragment) second;
        int id = item.getItemId();
        switch (id) {
            case 0: {
                // Item 0 edits a custom map, or copies a built-in one: a custom map goes in the first
                // argument, a built-in one in the second.
                if (!info.builtIn) fragment.navigateToEditor(selectedMapId, null);
                else fragment.navigateToEditor(null, selectedMapId);
                return;
            }
            // Item 1 always passes the id as the second argument, like item 0 does for a built-in
            // map.
            case 1: {
                fragment.navigateToEditor(null, selectedMapId);
                return;
            }
            case 2:
            case 3: {
                // Item 2 moves the map up, item 3 moves it down.
                int next = (item.getItemId() == 2) ? -1 : 1;
                int fromPosition = index;
                // Example: with 3 maps, moving row 0 up gives -1 and moving row 2 down gives 3;
                // both fall outside, so nothing changes.
                int targetPosition = fromPosition + next;
                boolean outside = (targetPosition < 0) || (targetPosition >= fragment.maps.size());
                if (outside) return;
                // The map is removed first and inserted at the target, so the indices after it
                // shift accordingly.
                fragment.maps.add(targetPosition, fragment.maps.remove(fromPosition));
                SettingsRepository engineSettingsRepository = fragment.createRepository();
                ArrayList<String> idList = new ArrayList<String>(CollectionUtils.collectionSizeOrDefault(fragment.maps, 10));
                for (Object morse : fragment.maps) {
                    idList.add(((MorseMap) morse).id);
                }
                // The new id order is saved together with the currently enabled ids, so reordering
                // keeps which maps are enabled.
                engineSettingsRepository.enableMaps(idList, fragment.createRepository().getEnabledMapIds());
                RecyclerView.Adapter adapter = fragment.mapAdapter;
                // If mapAdapter was never set, an error is raised before any refresh.
                if (adapter == null) {
                    ObjectEquality.throwUninitializedPropertyAccess("mapAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // Deletion only happens through the confirm button; cancel has no listener, so it just
        // closes the dialog.
        if (id == 4) {
            MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(fragment.requireContext());
            alertDialog.setMessage(R.string.morse_delete_confirm);
            alertDialog.setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.morse_delete, new ItemNameSelectListener(fragment, map, (byte) 0xE)).show();
        }
    }

}
