/*
 * Editable factory that builds editables with SpannableBuilder.create using editableClass when
 * that static is set. When it is not set, the platform default is used. LOCK and the volatile
 * instance are shared statics.
 */
package unnamed;

import android.text.Editable;
import androidx.emoji2.text.SpannableBuilder;

public final class SpannableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static Class editableClass;
    public static volatile SpannableFactory instance;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        if (cls != null) {
            return SpannableBuilder.create(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
