/*
 * Navigation arguments carrying one required mapId. Equality, hashing and toString depend only on
 * that value.
 */
package unnamed;

import androidx.navigation.NavArgs;

import android.os.Bundle;

public final class RomajiMapDetailFragmentArgs implements NavArgs {
    public final long mapId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RomajiMapDetailFragmentArgs)) {
            return false;
        }
        RomajiMapDetailFragmentArgs that = (RomajiMapDetailFragmentArgs) obj;
        return this.mapId == that.mapId;
    }

    public RomajiMapDetailFragmentArgs(long mapId) {
        this.mapId = mapId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.mapId);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("RomajiMapDetailFragmentArgs(mapId=", ")", this.mapId);
    }

    public static final RomajiMapDetailFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(RomajiMapDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("mapId")) {
            // getLong yields 0 if the key holds a value that is not a long.
            return new RomajiMapDetailFragmentArgs(bundle.getLong("mapId"));
        }
        // A bundle without mapId is reported through ErrorReporter.throwArgumentError.
        ErrorReporter.throwArgumentError("Required argument \"mapId\" is missing and does not have an android:defaultValue");
        return null;
    }
}
