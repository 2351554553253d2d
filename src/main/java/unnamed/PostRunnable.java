package unnamed;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;

/**
 * A posted runnable whose action is chosen by kind. Kind 2 is the membership screen's purchase
 * update (EdouMembershipActivity.notifyPurchases), kind 5 reapplies the keyboard height once the
 * IME view reported a new height (MultiCaseLambda kind 1), kind 11 relays a downstream format
 * change to the media source listener (xl2).
 */
public final class PostRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public PostRunnable(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                JsonParserState result = (JsonParserState) first;
                EdouMembershipActivity activity = (EdouMembershipActivity) second;
                List purchases = (List) third;
                // A successful update syncs its purchases the way a restore does
                // (PurchaseCheckRunnable); other results leave the screen as it is.
                if (activity.isFinishing() || activity.isDestroyed() || result.responseCode != 0 || purchases == null || activity.pending) {
                    return;
                }
                activity.pending = true;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                        new RestorePurchasesCoroutine(activity, purchases, null), 3);
                return;
            }
            case 5:
                // Same height pass that TenKeyModeContinuation runs on the base binding.
                IMEService.applyKeyboardHeight((IMEService) second, (ImeWindowBinding) third, null, 14);
                return;
            case 11: {
                xl2 relay = (xl2) first;
                Pair pair = (Pair) second;
                ((MediaSourceEventListener) LibraryAccess.get(relay.k, relay.k.getClass(), "eventListener")).onDownstreamFormatChanged((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, (MediaLoadData) third);
                return;
            }
            default:
                throw new UnsupportedOperationException("PostRunnable kind " + kind);
        }
    }
}
