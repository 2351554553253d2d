/*
 * Two-argument callback for the custom zero-query group screen, whose job is fixed by the kind
 * byte. Kind 0 takes a record item and a flag and launches a CoroutineTask with both in the view
 * model's scope. Any other kind takes a record item and an anchor view and shows a popup menu with
 * edit and delete entries, whose clicks go to a CallbackHolder2 bound to the same item. Both paths
 * return Unit.
 */
package unnamed;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZeroQueryGroupActionListener implements Function2 {
    public final byte kind;
    public final CustomZeroQueryGroupFragment fragment;

    public ZeroQueryGroupActionListener(CustomZeroQueryGroupFragment customZeroQueryGroupFragment, byte kind) {
        this.kind = kind;
        this.fragment = customZeroQueryGroupFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CustomZeroQueryGroupFragment customZeroQueryGroupFragment = this.fragment;
        switch (kind) {
            case 0:
                RecordItem recordItem = (RecordItem) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                // The getClass calls throw NullPointerException on null arguments before any work
                // starts.
                recordItem.getClass();
                CustomZeroQueryGroupViewModel viewModel = customZeroQueryGroupFragment.getViewModel();
                // Running in viewModelScope ties the work to the view model, so it is cancelled
                // when the view model is cleared.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), KeyboardDefaults.defaultSettings, null, new CoroutineTask((byte) 0, null, viewModel, recordItem, booleanValue), 2);
                return unit;
            default:
                RecordItem recordItem2 = (RecordItem) obj;
                View view = (View) obj2;
                recordItem2.getClass();
                view.getClass();
                PopupMenu controller = new PopupMenu(customZeroQueryGroupFragment.requireContext(), view);
                Menu deleteEvent = controller.getMenu();
                deleteEvent.add(R.string.edit_text);
                deleteEvent.add(R.string.delete_string);
                CallbackHolder2 menuCallback = new CallbackHolder2(customZeroQueryGroupFragment, recordItem2, (byte) 6);
                // Returning true marks every menu click as handled.
                controller.setOnMenuItemClickListener(item -> {
                    menuCallback.onMenuItemClick(item);
                    return true;
                });
                // A popup that is already showing is left alone. With no anchor view, show()
                // throws IllegalStateException instead of showing the popup.
                controller.show();
                return unit;
        }
    }
}
