/*
 * Callback that acts on a RomajiMapEntity for RomajiMapFragment, with the byte action fixed at
 * construction choosing the behaviour. Action 0 opens the detail screen for deletable maps and
 * shows a toast for the others. Action 1 launches a coroutine in the view lifecycle scope, and
 * action 2 hands the entity to the fragment. Any other value opens a confirmation dialog before
 * deleting. Every branch returns Unit.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;
import androidx.navigation.NavController;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.FragmentKt;

public final class RomajiMapEntityHandler implements SingleArgFunction {
    public final byte action;
    public final RomajiMapFragment fragment;

    public RomajiMapEntityHandler(final RomajiMapFragment fragment, final byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte action = this.action;
        final Unit result = Unit.INSTANCE;
        final RomajiMapFragment fragment = this.fragment;
        // Throws ClassCastException if invoked with anything other than a RomajiMapEntity.
        final RomajiMapEntity romajiMapEntity = (RomajiMapEntity)o;
        switch (action) {
            default: {
                // getClass() serves as a null check: a null entity throws NullPointerException
                // before any UI is built.
                romajiMapEntity.getClass();
                // The message puts the map name inside 「」 brackets ahead of the confirmation text.
                // The negative button has no listener, so it only dismisses the dialog.
                new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.getString(R.string.delete_keymap_dialog_title)).setMessage("「" + romajiMapEntity.getName() + "」" + fragment.getString(R.string.confirm_to_delete_text)).setPositiveButton(fragment.getString(R.string.delete_string), new ItemNameSelectListener(fragment, romajiMapEntity, (byte)19)).setNegativeButton(fragment.getString(R.string.cancel_string), null).show();
                return result;
            }
            case 0: {
                romajiMapEntity.getClass();
                // Maps that are not deletable are treated as default maps and get a toast instead
                // of the detail screen.
                if (romajiMapEntity.isDeletable()) {
                    final long id = romajiMapEntity.getId();
                    final NavController navController = FragmentKt.findNavController(fragment);
                    navController.getClass();
                    final Bundle bundle = new Bundle();
                    // The detail destination reads the map id from the "mapId" key.
                    bundle.putLong("mapId", id);
                    navController.navigate(R.id.action_romajiMapFragment_to_romajiMapDetailFragment, bundle, null);
                }
                else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.default_map_cannot_edit_text), 0).show();
                }
                return result;
            }
            case 1: {
                romajiMapEntity.getClass();
                // The view lifecycle scope ties the coroutine to the fragment's view.
                // getViewLifecycleOwner throws when the fragment has no view.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, null, new RomajiMapEntityAction(fragment, romajiMapEntity, null, (byte)0), 3);
                return result;
            }
            case 2: {
                romajiMapEntity.getClass();
                fragment.handleMapEntity(romajiMapEntity);
                return result;
            }
        }
    }
}
