/*
 * Wraps EmojiTextViewHelper so that each call reaches it only when EmojiCompat is configured.
 * Without configuration, filters and transformation methods come back unchanged and enabled-flag
 * updates are skipped, except in setEnabled, which still stores the flag so isEnabled reports it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper2 extends HiltUtils {

    public final EmojiTextViewHelper helper;

    public EmojiTextViewHelper2(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.helper.enabled;
    }

    @Override
    public final void updateEnabledFlag(boolean enabled) {
        // With EmojiCompat unconfigured, the flag change is dropped rather than stored.
        if (!EmojiCompat.isConfigured()) {
            return;
        }
        this.helper.updateEnabledFlag(enabled);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (EmojiCompat.isConfigured()) {
            this.helper.setEnabled(enabled);
        } else {
            // Stores the flag directly, bypassing the helper's own setEnabled logic.
            this.helper.enabled = enabled;
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!EmojiCompat.isConfigured()) {
            return transformationMethod;
        }
        return this.helper.wrapTransformationMethod(transformationMethod);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        if (!EmojiCompat.isConfigured()) {
            return inputFilterArr;
        }
        return this.helper.getFilters(inputFilterArr);
    }
}
