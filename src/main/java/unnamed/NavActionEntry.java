/*
 * Value object pairing a destination id with optional NavOptions and an argument Bundle. Equality
 * and hashing compare the bundles by their content rather than by reference.
 */
package unnamed;

import androidx.navigation.NavOptions;

import android.os.Bundle;

public final class NavActionEntry {
    public final int id;
    public NavOptions navOptions;
    public Bundle args;

    public NavActionEntry(int id) {
        this.id = id;
        this.navOptions = null;
        this.args = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavActionEntry)) {
            return false;
        }
        NavActionEntry navActionEntry = (NavActionEntry) obj;
        if (this.id != navActionEntry.id || !ObjectEquality.areEqual(this.navOptions, navActionEntry.navOptions)) {
            return false;
        }
        Bundle bundle = this.args;
        Bundle bundle2 = navActionEntry.args;
        if (ObjectEquality.areEqual(bundle, bundle2)) {
            return true;
        }
        // Reached when ObjectEquality finds the bundles unequal. Two non-null bundles still match
        // if KeyboardUtils.bundlesEqual holds; one null and one non-null never match.
        return bundle != null && bundle2 != null && KeyboardUtils.bundlesEqual(bundle, bundle2);
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.id) * 31;
        NavOptions navOptions = this.navOptions;
        int hashCode2 = hashCode + (navOptions != null ? navOptions.hashCode() : 0);
        Bundle bundle = this.args;
        // args enters the hash only when it is non-null, through one more multiply by 31. Example:
        // id 2 with no options and no args gives 2 * 31 = 62.
        return bundle != null ? KeyboardUtils.bundleHashCode(bundle) + hashCode2 * 31 : hashCode2;
    }

    @Override
    public final String toString() {
        // Shows the id in hex, and navOptions when set, but never args. Example: id 255 prints
        // NavActionEntry(0xff).
        StringBuilder sb = new StringBuilder(NavActionEntry.class.getSimpleName());
        sb.append("(0x");
        sb.append(Integer.toHexString(this.id));
        sb.append(")");
        if (this.navOptions != null) {
            sb.append(" navOptions=");
            sb.append(this.navOptions);
        }
        return sb.toString();
    }
}
