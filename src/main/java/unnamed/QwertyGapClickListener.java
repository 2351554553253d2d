/*
 * Click handler that sets the split value to 0 for the fragment's current orientation and then
 * refreshes the preview. The controller, fragment, views and state it passes along are all
 * captured at construction, so each listener stays tied to the views it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.QwertyGapFragment;

public final class QwertyGapClickListener implements View.OnClickListener {
    public final KeyboardPreferences controller;
    public final QwertyGapFragment fragment;
    public final StateHolder2 config;
    public final boolean enabled;
    public final TextView titleView;
    public final TextView valueView;
    public final SeekBar seekBar;
    public final KeyboardPreviewView gapSettings;

    public QwertyGapClickListener(KeyboardPreferences keyboardEditingViewModel, QwertyGapFragment qwertyGapFragment, StateHolder2 config,
                                  boolean enabled, TextView titleView, TextView valueView, SeekBar seekBar,
                                  KeyboardPreviewView gapKeyboardPreviewView) {
        this.controller = keyboardEditingViewModel;
        this.fragment = qwertyGapFragment;
        this.config = config;
        this.enabled = enabled;
        this.titleView = titleView;
        this.valueView = valueView;
        this.seekBar = seekBar;
        this.gapSettings = gapKeyboardPreviewView;
    }

    @Override
    public final void onClick(View view) {
        boolean isLandscape = fragment.isLandscape;
        // isLandscape is read at click time, so the 0 is saved for whichever orientation the
        // fragment reports at that moment.
        controller.saveSplit(0, isLandscape);
        // The refresh runs after saveSplit and receives the same captured objects.
        QwertyGapFragment.onCreateView$refreshPreview(controller, fragment, config, enabled, titleView, valueView, seekBar, gapSettings);
    }
}
