package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

/**
 * equals and hashCode both include className, so two items with equal base state but different
 * className are unequal.
 */
public final class ClassNameItem extends os2 {
    public String className;

    public ClassNameItem(wt2 context) {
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
    public final void g(Context context, AttributeSet attrs) {
        super.g(context, attrs);
        TypedArray typedArray = context.getResources().obtainAttributes(attrs, xb3.b);
        String string = typedArray.getString(0);
        // A missing attribute leaves className as it was, possibly null.
        if (string != null) {
            this.className = string;
        }
        typedArray.recycle();
    }

    @Override
    public final int hashCode() {
        // hash = super.hashCode() * 31 + className hash, where null counts as 0.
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
