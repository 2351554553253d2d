package unnamed;

import android.view.View;

import com.obvino.custom_keyboard.view.FlickKeyboardView;

/**
 * Where candidate popups anchor: the custom keyboard whose key icons show the input flags, and
 * the view that popups are placed above.
 */
public final class CandidateAnchorView {
    public final FlickKeyboardView keyboardView;
    public final View view;

    public CandidateAnchorView(FlickKeyboardView keyboardView, View view) {
        this.keyboardView = keyboardView;
        this.view = view;
    }
}
