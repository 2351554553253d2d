/*
 * Value object holding the Ctrl and Alt flags; equality and hashing both use both flags.
 */
package unnamed;

public final class SoftwareModifiers {
    public final boolean ctrl;
    public final boolean alt;

    public SoftwareModifiers(boolean ctrl, boolean alt) {
        this.ctrl = ctrl;
        this.alt = alt;
    }

    public final boolean isAnyPressed() {
        return ctrl || alt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SoftwareModifiers)) {
            return false;
        }
        SoftwareModifiers other = (SoftwareModifiers) o;
        if (ctrl != other.ctrl) {
            return false;
        }
        return alt == other.alt;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: 31 times the ctrl hash plus the alt hash. For ctrl true and alt
        // false, 1231*31+1237 = 39398.
        int result = Boolean.hashCode(ctrl) * 31;
        return Boolean.hashCode(alt) + result;
    }

    @Override
    public final String toString() {
        return "SoftwareModifiers(ctrl=" + ctrl + ", alt=" + alt + ")";
    }
}
