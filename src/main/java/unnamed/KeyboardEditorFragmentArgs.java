package unnamed;

import androidx.navigation.NavArgs;

import android.os.Bundle;

/** The keyboard editor's navigation argument: the id of the layout to edit, -1 for a new one. */
public final class KeyboardEditorFragmentArgs implements NavArgs {
    public final long layoutId;

    public KeyboardEditorFragmentArgs(long layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardEditorFragmentArgs)) {
            return false;
        }
        return this.layoutId == ((KeyboardEditorFragmentArgs) obj).layoutId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.layoutId);
    }

    @Override
    public final String toString() {
        return "KeyboardEditorFragmentArgs(layoutId=" + this.layoutId + ")";
    }

    /** Builds the args from a navigation bundle; the "layoutId" key must be present. */
    public static final KeyboardEditorFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(KeyboardEditorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("layoutId")) {
            return new KeyboardEditorFragmentArgs(bundle.getLong("layoutId"));
        }
        ErrorReporter.throwArgumentError("Required argument \"layoutId\" is missing and does not have an android:defaultValue");
        return null;
    }
}
