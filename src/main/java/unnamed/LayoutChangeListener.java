/*
 * One layout-change listener class serves several targets, and the kind byte chooses how the
 * target object is treated. For kinds 1 to 3 it removes itself on the first layout and tells the
 * fragment its view has been laid out. Any other kind except 0 treats the target as a
 * TooltipDrawable and refreshes its screen position and visible frame on every layout.
 */
package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte kind;
    public final Object target;

    public LayoutChangeListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            // Kind 0 has no handler; throwing null raises a NullPointerException.
            case 0:
                throw null;
            case 1:
                CandidateHeightLandscapeSettingFragment f = (CandidateHeightLandscapeSettingFragment) target;
                // The listener is removed before the callback, so the fragment is notified once
                // even if further layout passes follow.
                view.removeOnLayoutChangeListener(this);
                f.onViewLaidOut();
                break;
            case 2:
                CandidateViewHeightSettingFragment fr = (CandidateViewHeightSettingFragment) target;
                view.removeOnLayoutChangeListener(this);
                fr.onViewLaidOut();
                break;
            case 3:
                PhysicalKeyboardShortcutListFragment frag = (PhysicalKeyboardShortcutListFragment) target;
                view.removeOnLayoutChangeListener(this);
                frag.onViewLaidOut();
                break;
            // This branch never removes itself, so these values are refreshed on each layout
            // change. Only the horizontal screen coordinate is stored; location[1] is not kept.
            default:
                TooltipDrawable window = (TooltipDrawable) target;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                window.locationOnScreenX = location[0];
                view.getWindowVisibleDisplayFrame(window.displayFrame);
                break;
        }

    }
}
