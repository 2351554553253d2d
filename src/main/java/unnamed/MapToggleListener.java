package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The switch of a Morse map row: turns the map on or off in the stored enabled set. Turning off
 * the last enabled map is refused (SettingsRepository.enableMaps throws) and the switch goes back on.
 */
public final class MapToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MorseMapListFragment fragment;
    public final MorseMap map;
    public final MorseMapViewHolder holder;

    public MapToggleListener(MorseMapListFragment fragment, MorseMap map, MorseMapViewHolder holder) {
        this.fragment = fragment;
        this.map = map;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsRepository repository = this.fragment.createRepository();
        LinkedHashSet<String> enabled = new LinkedHashSet<>(repository.getEnabledMapIds());
        if (checked) {
            enabled.add(this.map.id);
        } else {
            enabled.remove(this.map.id);
        }
        ArrayList<String> order = new ArrayList<>();
        for (MorseMap each : this.fragment.maps) {
            order.add(each.id);
        }
        try {
            repository.enableMaps(order, enabled);
        } catch (IllegalArgumentException e) {
            Toast.makeText(this.fragment.requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            button.setOnCheckedChangeListener(null);
            button.setChecked(!checked);
            button.setOnCheckedChangeListener(this);
        }
    }
}
