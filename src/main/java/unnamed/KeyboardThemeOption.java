/*
 * A value object pairing a keyboard skin id with title and description resource ids, with
 * equality, hashing and text form built over all three fields. The constructor throws
 * NullPointerException on a null id, so hashCode can call id.hashCode() without a check.
 */
package unnamed;

import com.obvino.core.domain.skin.KeyboardSkinId;

public final class KeyboardThemeOption {
    public final int descriptionRes;
    public final KeyboardSkinId id;
    public final int titleRes;

    public KeyboardThemeOption(KeyboardSkinId id, int titleRes, int descriptionRes) {
        id.getClass();
        this.id = id;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardThemeOption)) {
            return false;
        }
        KeyboardThemeOption keyboardThemeOption = (KeyboardThemeOption) obj;
        if (this.id != keyboardThemeOption.id) {
            return false;
        }
        if (this.titleRes != keyboardThemeOption.titleRes) {
            return false;
        }
        return this.descriptionRes == keyboardThemeOption.descriptionRes;
    }

    public final int hashCode() {
        // All three fields that equals compares feed the hash, so equal options hash equally.
        return Integer.hashCode(this.descriptionRes) + HashUtil.combine(this.titleRes, this.id.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("KeyboardThemeOption(id=");
        sb.append(this.id);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", descriptionRes=");
        return StringFormatter.appendAndClose(sb, this.descriptionRes, ")");
    }
}
