package unnamed;

import android.util.Log;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back-event callback whose kind byte selects the behaviour. Only kind 0 does anything, and only
 * on cancel. The fragment constructor starts enabled; the Object constructor starts disabled.
 */
public final class BackCallbackHandler {
    public final CopyOnWriteArrayList callbacks;
    public EnabledChangeCallback dispatcher;
    public boolean enabled;
    public byte kind;
    public Object owner;

    public BackCallbackHandler(boolean z) {
        this.enabled = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public BackCallbackHandler(androidx.fragment.app.Fragment fragment, byte b) {
        this(true);
        this.kind = b;
        this.owner = fragment;
    }

    public BackCallbackHandler(Object obj, byte b) {
        this(false);
        this.kind = b;
        this.owner = obj;
    }

    public void onBackCancelled() {
        switch (kind) {
            case 0:
                // Kind 0 requires the owner to be a FragmentHost, or the cast throws.
                FragmentManager fragmentHost = (FragmentManager) this.owner;
                if (FragmentManager.isLoggable(3)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fragmentHost);
                }
                if (FragmentManager.isLoggable(3)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + fragmentHost.transition);
                }
                TransactionRecord transactionRecord = fragmentHost.transition;
                // When no transition is pending there is nothing to cancel.
                if (transactionRecord != null) {
                    transactionRecord.predictive = false;
                    transactionRecord.prepare();
                    TransactionRecord transactionRecord2 = fragmentHost.transition;
                    MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(fragmentHost, (byte) 25);
                    ArrayList arrayList = transactionRecord2.postponedActions;
                    // postponedActions is created on demand, so the runnable is queued even when
                    // the list was null.
                    arrayList = arrayList != null ? arrayList : new ArrayList();
                    transactionRecord2.postponedActions = arrayList;
                    arrayList.add(multiTaskRunnable);
                    fragmentHost.transition.executeOps();
                    // predictiveBack is true only while transitions update and pending actions
                    // run. Then it and transition are reset, so the next back event starts with no
                    // pending transition.
                    fragmentHost.predictiveBack = true;
                    fragmentHost.updateTransitions(true);
                    fragmentHost.execPendingActions();
                    fragmentHost.predictiveBack = false;
                    fragmentHost.transition = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onBackPressed() {
    }

    public final void onBackProgressed(BackEventData backEventData) {
    }

    public final void onBackStarted(BackEventData backEventData) {
    }
}
