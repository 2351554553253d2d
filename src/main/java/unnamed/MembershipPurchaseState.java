/*
 * Mutable purchase state with two construction paths. One serves a membership activity and wires a
 * callback plus two PurchaseReceiver objects, flagged true and false. The other serves client
 * options and starts from DefaultState.
 */
package unnamed;

import android.content.Context;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

public final class MembershipPurchaseState {
    public boolean started;
    public Object state;
    public final Context context;
    public final Object owner;
    public Object callback;
    public Object primary;
    public final Object secondary;

    public MembershipPurchaseState(Context context, EdouMembershipActivity edouMembershipActivity, PurchaseCallback callback) {
        int level = PlatformConfig.LEVEL;
        this.state = EmptyState.INSTANCE;
        this.context = context;
        this.owner = edouMembershipActivity;
        this.callback = callback;
        this.primary = new PurchaseReceiver(this, true);
        this.secondary = new PurchaseReceiver(this, false);
    }

    public MembershipPurchaseState(Context context, ClientOptions options) {
        // Stores the application context rather than the context passed in; on this path callback
        // and primary stay null.
        this.context = context.getApplicationContext();
        this.owner = options;
        ListBase emptyList = ListHolder.EMPTY;
        this.secondary = EmptyCollections.EMPTY;
        this.state = DefaultState.INSTANCE;
    }
}
