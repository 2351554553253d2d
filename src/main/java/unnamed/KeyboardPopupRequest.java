/*
 * Immutable value holding a popup request's id, window binding, input connection and revision,
 * with field-wise equality, hashing and a text form.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardPopupRequest {
    public final long id;
    public final ImeWindowBinding mainView;
    public final InputConnection connection;
    /**
     * Checked in equals and hashCode along with id, so two requests with the same id but different
     * revisions are unequal.
     */
    public final long revision;

    public KeyboardPopupRequest(long id, ImeWindowBinding ref, InputConnection connection, long revision) {
        super();
        this.id = id;
        this.mainView = ref;
        this.connection = connection;
        this.revision = revision;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof KeyboardPopupRequest)) {
            return false;
        }
        if(this.id != ((KeyboardPopupRequest)object).id) {
            return false;
        }
        // mainView is compared through Intrinsics.areEqual. connection uses its own equals, so it must be
        // non-null here.
        if(!Intrinsics.areEqual(this.mainView, ((KeyboardPopupRequest)object).mainView)) {
            return false;
        }
        if(!this.connection.equals(((KeyboardPopupRequest)object).connection)) {
            return false;
        }
        return this.revision == ((KeyboardPopupRequest)object).revision;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31: ((hash(id)*31 + hash(mainView))*31 +
        // hash(connection))*31 + hash(revision). Unlike equals, this needs mainView to be
        // non-null.
        return Long.hashCode(this.revision) + ((Long.hashCode(this.id) * 0x1F + this.mainView.hashCode()) * 0x1F + this.connection.hashCode()) * 0x1F;
    }

    @Override
    public String toString() {
        return HashUtil.finishWith(new StringBuilder("KeyboardPopupRequest(id=").append(this.id).append(", mainView=").append(this.mainView).append(", connection=").append(this.connection).append(", revision="), this.revision, ")");
    }
}
