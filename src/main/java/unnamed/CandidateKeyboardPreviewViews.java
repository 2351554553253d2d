/*
 * Groups a preview's container FrameLayout with its five keyboard views (ten-key, gojuon, Morse,
 * QWERTY and flick) into one immutable value with value-style toString, hashCode and equals.
 */
package unnamed;

import android.widget.FrameLayout;

import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.gojuon_keyboard.GojuonKeyboardView;
import com.obvino.morse_keyboard.MorseKeyboardView;
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;
import com.obvino.tenkey.TenKey;

public final class CandidateKeyboardPreviewViews {

    public final FrameLayout container;

    public final TenKey tenKey;

    public final GojuonKeyboardView gojuonView;

    public final MorseKeyboardView morseView;

    public final QWERTYKeyboardView qwertyView;

    public final FlickKeyboardView flickView;

    public CandidateKeyboardPreviewViews(FrameLayout container, TenKey tenKey, GojuonKeyboardView gojuon, MorseKeyboardView morse, QWERTYKeyboardView qwerty, FlickKeyboardView flick) {
        this.container = container;
        this.tenKey = tenKey;
        this.gojuonView = gojuon;
        this.morseView = morse;
        this.qwertyView = qwerty;
        this.flickView = flick;
    }

    @Override
    public final String toString() {
        return "CandidateKeyboardPreviewViews(container=" + container + ", tenKey=" + tenKey + ", gojuon=" + gojuonView + ", morse=" + morseView + ", qwerty=" + qwertyView + ", flick=" + flickView + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the six field hash codes in field order with the usual multiply-by-31 step; every
        // field is dereferenced, so none may be null.
        int result = container.hashCode();
        result = 31 * result + tenKey.hashCode();
        result = 31 * result + gojuonView.hashCode();
        result = 31 * result + morseView.hashCode();
        result = 31 * result + qwertyView.hashCode();
        result = 31 * result + flickView.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CandidateKeyboardPreviewViews)) return false;
        CandidateKeyboardPreviewViews other = (CandidateKeyboardPreviewViews) object;
        // The container is compared with equals but the five keyboard views by reference, so two
        // holders are equal only when they share the very same view instances.
        return container.equals(other.container) && tenKey == other.tenKey && gojuonView == other.gojuonView && morseView == other.morseView && qwertyView == other.qwertyView && flickView == other.flickView;
    }
}
