/*
 * RecyclerView view holder that keeps a SettingsBinding and uses its root view as the item view;
 * that root must be a ConstraintLayout or the cast throws.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintHolder extends RecyclerView.ViewHolder {
    public final SettingsBinding binding;

    public ConstraintHolder(SettingsBinding settingsBinding) {
        super((ConstraintLayout) settingsBinding.rootView);
        this.binding = settingsBinding;
    }
}
