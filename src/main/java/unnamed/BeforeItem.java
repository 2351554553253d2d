/*
 * Value object implementing CycleState that carries a single item id. Equality and hashing depend
 * on that id alone, so two instances with the same id are interchangeable as set members or map
 * keys, and toString renders the id through StringFormatter.format.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BeforeItem
implements CycleState {
    public final String itemId;

    public BeforeItem(String str) {
        this.itemId = str;
    }

    /** The item id, as the editor's Kotlin code reads it. */
    public String getId() {
        return this.itemId;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BeforeItem)) {
            return false;
        }
        object = (BeforeItem)object;
        if (!Intrinsics.areEqual(this.itemId, ((BeforeItem)object).itemId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Unlike equals, this dereferences itemId, so an instance built with a null id throws
        // NullPointerException when hashed.
        return this.itemId.hashCode();
    }

    public String toString() {
        return StringFormatter.format("BeforeItem(itemId=", this.itemId, ")");
    }
}
