/*
 * Turns emoji handling on a TextView on or off by keeping two things in step with the enabled
 * flag. The first is the transformation method, wrapped in or unwrapped from
 * EmojiTransformationMethod. The second is the input filter list, with the helper's
 * TextViewInputFilter added or removed. setEnabled stores the flag first and then rewrites both,
 * since each rewrite reads it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends HiltUtils {
    public final TextView textView;
    public boolean enabled;
    public final TextViewInputFilter emojiInputFilter;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiInputFilter = new TextViewInputFilter(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setAllCaps(boolean allCaps) {
        // Only the true case rewraps; false leaves the current transformation method untouched.
        if (allCaps) {
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        InputFilter[] filters = this.textView.getFilters();
        textView.setFilters(getFilters(filters));
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (this.enabled) {
            // An existing EmojiTransformationMethod is returned as is, so repeated calls never
            // nest wrappers; password transformations are never wrapped.
            return transformationMethod instanceof EmojiTransformationMethod ||
                    transformationMethod instanceof PasswordTransformationMethod
                    ? transformationMethod
                    : new EmojiTransformationMethod(transformationMethod);
        }
        // When disabled, exactly one wrapper layer is removed and its original method returned.
        return transformationMethod instanceof EmojiTransformationMethod
                ? ((EmojiTransformationMethod) transformationMethod).originalTransformationMethod
                : transformationMethod;
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (this.enabled) {
            // Compared by identity, so the helper's own filter is added at most once, at the end.
            // For example, [A] becomes [A, emojiFilter], and a second call returns it unchanged.
            for (InputFilter filter : filters) {
                if (filter == this.emojiInputFilter) {
                    return filters;
                }
            }
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[newFilters.length - 1] = this.emojiInputFilter;
            return newFilters;
        }
        SparseArray<InputFilter> indicesToRemove = new SparseArray<>(1);
        for (int i = 0; i < filters.length; i++) {
            InputFilter filter = filters[i];
            // Removal matches any TextViewInputFilter, not only this helper's own. [A, F, B] with
            // F such a filter becomes [A, B], and an array without one is returned as is.
            if (filter instanceof TextViewInputFilter) {
                indicesToRemove.put(i, filter);
            }
        }
        if (indicesToRemove.size() == 0) {
            return filters;
        }
        InputFilter[] newFilters = new InputFilter[filters.length - indicesToRemove.size()];
        int newIndex = 0;
        for (int i = 0; i < filters.length; i++) {
            if (indicesToRemove.indexOfKey(i) < 0) {
                newFilters[newIndex] = filters[i];
                newIndex++;
            }
        }
        return newFilters;
    }
}
