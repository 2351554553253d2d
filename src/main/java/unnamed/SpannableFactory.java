package unnamed;

import android.text.Editable;

public final class SpannableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static Class editableClass;
    public static volatile SpannableFactory instance;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        // Read once into a local so the null check and the use see the same class.
        Class cls = editableClass;
        if (cls != null) {
            return new ClassBackedEditable(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
