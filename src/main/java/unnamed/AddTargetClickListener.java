/*
 * A click listener that acts according to kind: only kind 5 is handled, and any other kind throws.
 * For kind 5, it reads the fragment's adapter items and view-model entries and builds a picker of
 * the missing units. The chosen unit is then written into that same items list, the adapter is
 * notified, and the category is saved.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UnitTargetSettingsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A click listener whose action is chosen by kind. Kind 5 is the add button of
 * UnitTargetSettingsFragment: it offers the units of the fragment's category that are not yet
 * targets, and the picked one is appended with the default number format and saved.
 */
public final class AddTargetClickListener implements View.OnClickListener {
    /**
     * For kind 5 this must be a UnitTargetSettingsFragment, or the cast in onClick throws.
     */
    public final Object target;
    public final byte kind;

    public AddTargetClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5: {
                UnitTargetSettingsFragment fragment = (UnitTargetSettingsFragment) this.target;
                ListAdapterHolder adapter = fragment.adapter;
                List items = adapter.items;
                ArrayList<UnitFactor> units = new ArrayList<>();
                for (Object entry : fragment.viewModel.entries) {
                    UnitFactor unit = (UnitFactor) entry;
                    // A unit counts as present when any existing alias has its name. For example,
                    // with entries metre and foot and an alias for metre, only foot is offered.
                    boolean present = false;
                    for (Object item : items) {
                        present |= ((UnitAlias) item).unitName.equals(unit.name);
                    }
                    // Only units of the fragment's category that are not yet present are offered.
                    if (unit.dimension == fragment.category && !present) {
                        units.add(unit);
                    }
                }
                // The labels keep the order of units, so the picker's index `which` selects the
                // matching unit directly.
                String[] labels = new String[units.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = units.get(i).name + " (" + units.get(i).symbol + ")";
                }
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.utility_add_target)
                        .setItems(labels, (dialog, which) -> {
                            // The alias is appended before the adapter is notified at its last
                            // index, and the save comes after both, so the new alias is part of
                            // what gets stored.
                            items.add(new UnitAlias(units.get(which).name, DefaultNumberFormat.INSTANCE));
                            adapter.notifyItemInserted(items.size() - 1);
                            fragment.saveCategory();
                        })
                        .show();
                return;
            }
            default:
                throw new UnsupportedOperationException("AddTargetClickListener kind " + this.kind);
        }
    }
}
