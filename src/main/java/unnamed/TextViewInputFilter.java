/*
 * InputFilter for a TextView that passes inserted text through EmojiCompat once its load has
 * succeeded. While the load is in progress or in its default state, it registers a lazily built
 * helper as an init callback instead. Text is returned unchanged in edit mode and after a failed
 * load.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;
import androidx.emoji2.text.EmojiCompat;

public final class TextViewInputFilter implements InputFilter {
    public InputFilterHelper helper;
    public final TextView textView;

    public TextViewInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int mode = EmojiCompat.get().getLoadState();
        if (mode != 0) {
            // Mode 1 converts the inserted text right away
            if (mode == 1) {
                // Processing is skipped when the source is null, or when dstart, dend and the
                // destination length are all 0 and the source is the view's own current text
                // object.
                if ((dend != 0 || dstart != 0 || spanned.length() != 0 || charSequence != textView.getText()) && charSequence != null) {
                    if (start != 0 || end != charSequence.length()) {
                        charSequence = charSequence.subSequence(start, end);
                    }
                    return EmojiCompat.get().process(charSequence, 0, charSequence.length());
                }
                return charSequence;
            }
            if (mode != 3) {
                return charSequence;
            }
        }
        // Modes 0 and 3 register the helper and leave the text unchanged
        EmojiCompat cacheOwnerCacheOwner = EmojiCompat.get();
        InputFilterHelper inputFilterHelper = this.helper;
        // Built once and reused, so repeated filter calls register the same helper.
        if (inputFilterHelper == null) {
            inputFilterHelper = new InputFilterHelper(textView, this);
            this.helper = inputFilterHelper;
        }
        cacheOwnerCacheOwner.registerInitCallback(inputFilterHelper);
        return charSequence;
    }
}
