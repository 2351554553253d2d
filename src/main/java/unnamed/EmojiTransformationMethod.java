/*
 * Wraps another TransformationMethod so that a view's displayed text also goes through
 * EmojiCompat: getTransformation applies the wrapped method first and then EmojiCompat, while
 * onFocusChanged only forwards.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;
import androidx.emoji2.text.EmojiCompat;

/**
 * Runs the text that the wrapped transformation gives (or the text itself when there is none)
 * through EmojiCompat once its metadata has loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod originalTransformationMethod;

    public EmojiTransformationMethod(TransformationMethod originalTransformationMethod) {
        this.originalTransformationMethod = originalTransformationMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor's preview the source is returned as it is, skipping both the
        // wrapped method and EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }
        TransformationMethod original = this.originalTransformationMethod;
        CharSequence transformed = original != null ? original.getTransformation(source, view) : source;
        // A null result, or EmojiCompat not yet configured or loaded, returns the text unprocessed
        // instead of waiting.
        if (transformed != null && EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(transformed);
        }
        return transformed;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod original = this.originalTransformationMethod;
        // With no wrapped method a focus change does nothing.
        if (original != null) {
            original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
