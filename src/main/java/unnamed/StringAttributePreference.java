/*
 * Preference that adds one optional string value, read from layout attributes, to the base
 * preference state. Equality and hashing cover both the base state and that string.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

public final class StringAttributePreference extends NavDestination {
    public String value;

    public StringAttributePreference(Navigator config) {
        super(config);
    }

    @Override
    public final void onInflate(Context context, AttributeSet attributes) {
        super.onInflate(context, attributes);
        TypedArray typedArray = context.getResources().obtainAttributes(attributes, androidx.navigation.fragment.R.styleable.DialogFragmentNavigator);
        String value = typedArray.getString(0);
        // getString gives null when the attribute is absent, and then the current value is kept.
        if (value != null) {
            this.value = value;
        }
        // The TypedArray is recycled only after its single read.
        typedArray.recycle();
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof StringAttributePreference) || !super.equals(other)) {
            return false;
        }
        return ObjectEquality.areEqual(this.value, ((StringAttributePreference) other).value);
    }

    public final int hashCode() {
        // The result is the base hash times 31 plus the string's hash, with 0 for null, which
        // matches equals.
        int hashCode = super.hashCode() * 31;
        String str = this.value;
        return hashCode + (str != null ? str.hashCode() : 0);
    }
}
