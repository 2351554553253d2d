package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;

/**
 * The view-lifecycle hooks of four settings fragments, chosen by kind: 6 is the observer of
 * DeleteKeyFlickTargetsFragment's view owner, which adds the up-button menu for each new view; 11
 * is GemmaPromptTemplateFragment's back callback; 13 and 26 are the menus of
 * KeyboardEditorFragment (Save stores the layout, up asks before discarding changes) and ShortcutSettingFragment.
 */
public final class ViewLifecycleObserver extends OnBackPressedCallback implements MenuProvider, Observer {
    public final Fragment fragment;
    public final byte kind;

    public ViewLifecycleObserver(Fragment fragment, byte kind) {
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object owner) {
        if (owner != null) {
            fragment.requireActivity().addMenuProvider(this, (LifecycleOwner) owner);
        }
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // The keyboard editor's Save stores the edited layout (KeyboardEditorFragment.saveLayout).
        if (kind == 13) {
            menu.add(Menu.NONE, R.string.action_save, Menu.NONE, R.string.action_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (kind == 13 && menuItem.getItemId() == R.string.action_save) {
            ((KeyboardEditorFragment) fragment).saveLayout();
            return true;
        }
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        if (kind == 13) {
            ((KeyboardEditorFragment) fragment).confirmExit();
        } else {
            NavHostFragment.findNavController(fragment).navigateUp();
        }
        return true;
    }
}
