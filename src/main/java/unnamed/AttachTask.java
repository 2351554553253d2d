package unnamed;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

/**
 * Runs on the UI thread once the billing client has answered its setup (TaggedHolder.attach, kind
 * 5): a successful setup loads the products; a failed one leaves the screen as it is.
 */
public final class AttachTask implements Runnable {
    public final JsonParserState result;
    public final EdouMembershipActivity activity;
    public final byte kind;

    public AttachTask(JsonParserState result, EdouMembershipActivity activity, byte kind) {
        this.result = result;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed() && result.responseCode == 0) {
            activity.loadProducts();
        }
    }
}
