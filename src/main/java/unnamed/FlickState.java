package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/** The state of a dropdown text field. */
public class FlickState {
    /** The field whose dropdown list this state follows. */
    public AutoCompleteTextView textView;
    /** The end icon that opens the list; its checked state shows whether the list is open. */
    public View accessibilityTarget;
    /** Whether the list was open when last checked. */
    public boolean dropdownShowing;

    /** Marks the end icon checked while the list is open, once the state has changed. */
    public void updateDropdownState(boolean showing) {
        if (this.dropdownShowing != showing && this.accessibilityTarget instanceof Checkable) {
            ((Checkable) this.accessibilityTarget).setChecked(showing);
        }
    }

    /** A click on the end icon: opens the list when it is closed and closes it when it is open. */
    public void advance() {
        boolean showing = this.textView.isPopupShowing();
        if (showing) {
            this.textView.dismissDropDown();
        } else {
            this.textView.requestFocus();
            this.textView.showDropDown();
        }
        updateDropdownState(!showing);
        this.dropdownShowing = !showing;
    }
}
