/*
 * Wraps a TextView and passes its input filters, all-caps setting and enabled flag on to a helper
 * object held in a TaggedHolder. It also reads the enabled flag from the view's styled attributes,
 * and loadFromAttributes ends by calling setEnabled with that value.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextHelper {
    public final TextView textView;
    public final TaggedHolder helper;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        this.helper = new TaggedHolder(textView);
    }

    /**
     * The result comes entirely from the helper's target, with the given array as its input.
     */
    public final InputFilter[] getFilters(InputFilter[] filters) {
        return ((HiltUtils) this.helper.target).getFilters(filters);
    }

    public final void loadFromAttributes(AttributeSet set, int i) {
        // Attributes come from the appCompatTextView styleable, using the given default style
        // attribute and no default style resource.
        TypedArray typedArrayObtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(set, Styleable.appCompatTextView, i, 0);
        boolean enabled;
        try {
            // Defaults to enabled when the attribute is absent.
            enabled = typedArrayObtainStyledAttributes.hasValue(14) ? typedArrayObtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            // recycle in finally releases the TypedArray even if reading throws, and it runs
            // before setEnabled.
            typedArrayObtainStyledAttributes.recycle();
        }
        this.setEnabled(enabled);
    }

    public final void setAllCaps(boolean z) {
        ((HiltUtils) this.helper.target).setAllCaps(z);
    }

    public final void setEnabled(boolean z) {
        ((HiltUtils) this.helper.target).setEnabled(z);
    }
}
