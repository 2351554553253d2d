package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/** A menu popup of CandidatePopup, shown below its anchor view popupView. */
public final class PopupState {
    public final PopupWindow window;
    public View popupView;

    public PopupState(PopupWindow window) {
        this.window = window;
    }

    public boolean isAttached() {
        return window.isShowing();
    }

    public void show(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        window.showAsDropDown(popupView, xOffset, yOffset);
    }
}
