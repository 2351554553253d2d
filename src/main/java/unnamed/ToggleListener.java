package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Callback that receives an int and the toggled boolean value. As a toggle group's button
 * listener it receives the checked or unchecked button's id.
 */
public interface ToggleListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onToggled(int i, boolean z);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onToggled(checkedId, isChecked);
    }
}
