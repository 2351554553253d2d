package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The binding's rootView must be a ConstraintLayout or the cast fails.
 */
public final class ConstraintHolder extends androidx.recyclerview.widget.g {
    public final SettingsBinding binding;

    public ConstraintHolder(SettingsBinding settingsBinding) {
        super((ConstraintLayout) settingsBinding.rootView);
        this.binding = settingsBinding;
    }
}
