/*
 * A navigation destination that also carries a class name read from layout attributes, and
 * includes that name in equality, hashing and its string form.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class ClassNameItem extends NavDestination {
    public String className;

    public ClassNameItem(Navigator context) {
        super(context);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other != null && (other instanceof ClassNameItem) && super.equals(other) && Intrinsics.areEqual(this.className, ((ClassNameItem) other).className);
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs) {
        super.onInflate(context, attrs);
        TypedArray typedArray = context.getResources().obtainAttributes(attrs, androidx.navigation.fragment.R.styleable.FragmentNavigator);
        String string = typedArray.getString(0);
        // When index 0 of the FragmentNavigator attributes is unset, getString returns null and
        // any className set earlier stays as it was.
        if (string != null) {
            this.className = string;
        }
        typedArray.recycle();
    }

    @Override
    public final int hashCode() {
        // The hash is the parent's hash times 31 plus the name's hash, or plus 0 for a null name.
        // This matches equals, which compares names null-safely.
        int hash = super.hashCode() * 31;
        String className = this.className;
        return hash + (className != null ? className.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" class=");
        sb.append(this.className);
        return sb.toString();
    }
}
