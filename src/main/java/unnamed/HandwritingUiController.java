package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.obvino.markdownhelperkeyboard.gemma.handwriting.GemmaHandwritingKeyboardView;

/**
 * The handwriting pad that the service shows. reset() takes the pad out of the keyboard area and
 * forgets it, so the next handwriting session starts with a fresh one.
 */
public final class HandwritingUiController {
    public GemmaHandwritingKeyboardView view;

    public final void reset() {
        GemmaHandwritingKeyboardView current = this.view;
        if (current != null) {
            current.onTextSelected = null;
            ViewParent parent = current.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(current);
            }
        }
        this.view = null;
    }
}
