/*
 * Value type pairing an int resource id with a non-null KeyboardLayout; equals, hashCode and
 * toString all use both fields.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyboardLayout;

public final class LayoutTemplate {
    public final int nameResId;
    public final KeyboardLayout layout;

    public LayoutTemplate(int nameResId, KeyboardLayout layout) {
        // A null layout throws NullPointerException here.
        layout.getClass();
        this.nameResId = nameResId;
        this.layout = layout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutTemplate)) {
            return false;
        }
        LayoutTemplate layoutTemplate = (LayoutTemplate) obj;
        if (this.nameResId != layoutTemplate.nameResId) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.layout, layoutTemplate.layout);
    }

    @Override
    public final int hashCode() {
        // A 31-based combination of both hashes, consistent with the fields that equals compares.
        return (Integer.hashCode(this.nameResId) * 31) + this.layout.hashCode();
    }

    @Override
    public final String toString() {
        return "LayoutTemplate(nameResId=" + this.nameResId + ", layout=" + this.layout + ")";
    }
}
