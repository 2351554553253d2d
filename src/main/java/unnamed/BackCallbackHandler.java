package unnamed;

import android.util.Log;
import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Back-event callback whose kind byte selects the behaviour: kinds 1 and 6 act on a back press,
 * kind 0 on cancel. The fragment constructor starts enabled except for kind 6; the Object
 * constructor starts disabled.
 */
public final class BackCallbackHandler extends OnBackPressedCallback {
    public final CopyOnWriteArrayList callbacks;
    public Function0 dispatcher;
    public boolean enabled;
    public byte kind;
    public Object owner;

    public BackCallbackHandler(boolean z) {
        super(z);
        this.enabled = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public BackCallbackHandler(androidx.fragment.app.Fragment fragment, byte b) {
        // Kind 6 is enabled only while the layout settings are in edit mode.
        this(b != 6);
        this.kind = b;
        this.owner = fragment;
    }

    public BackCallbackHandler(Object obj, byte b) {
        this(false);
        this.kind = b;
        this.owner = obj;
    }

    @Override
    public void handleOnBackCancelled() {
        switch (kind) {
            case 0:
                // Kind 0 requires the owner to be a FragmentHost, or the cast throws. It is the
                // fragment library's own predictive-back callback: the served fragment library
                // (1.6.2) has no back transition, so its members are reached by name.
                FragmentManager fragmentHost = (FragmentManager) this.owner;
                Class[] levelType = {int.class};
                if ((Boolean) LibraryAccess.call(null, FragmentManager.class, "isLoggable", levelType, 3)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fragmentHost);
                }
                if ((Boolean) LibraryAccess.call(null, FragmentManager.class, "isLoggable", levelType, 3)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + LibraryAccess.get(fragmentHost, FragmentManager.class, "transition"));
                }
                Object transactionRecord = LibraryAccess.get(fragmentHost, FragmentManager.class, "transition");
                // When no transition is pending there is nothing to cancel.
                if (transactionRecord != null) {
                    Class<?> recordType = transactionRecord.getClass();
                    LibraryAccess.set(transactionRecord, recordType, "predictive", false);
                    LibraryAccess.call(transactionRecord, recordType, "prepare", new Class[0]);
                    Object transactionRecord2 = LibraryAccess.get(fragmentHost, FragmentManager.class, "transition");
                    MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(fragmentHost, (byte) 25);
                    ArrayList arrayList = (ArrayList) LibraryAccess.get(transactionRecord2, recordType, "postponedActions");
                    // postponedActions is created on demand, so the runnable is queued even when
                    // the list was null.
                    arrayList = arrayList != null ? arrayList : new ArrayList();
                    LibraryAccess.set(transactionRecord2, recordType, "postponedActions", arrayList);
                    arrayList.add(multiTaskRunnable);
                    LibraryAccess.call(LibraryAccess.get(fragmentHost, FragmentManager.class, "transition"), recordType, "executeOps", new Class[0]);
                    // predictiveBack is true only while transitions update and pending actions
                    // run. Then it and transition are reset, so the next back event starts with no
                    // pending transition.
                    LibraryAccess.set(fragmentHost, FragmentManager.class, "predictiveBack", true);
                    LibraryAccess.call(fragmentHost, FragmentManager.class, "updateTransitions", new Class[]{boolean.class}, true);
                    fragmentHost.executePendingTransactions();
                    LibraryAccess.set(fragmentHost, FragmentManager.class, "predictiveBack", false);
                    LibraryAccess.set(fragmentHost, FragmentManager.class, "transition", null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Kind 1 asks the keyboard editor to close, confirming first when there are unsaved changes;
     * kind 6 leaves the layout settings' edit mode.
     */
    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((KeyboardEditorFragment) this.owner).confirmExit();
                return;
            case 6:
                ((UnifiedKeyboardSettingsFragment) this.owner).exitEditMode();
                return;
            default:
                return;
        }
    }

    @Override
    public final void handleOnBackProgressed(BackEventCompat backEventData) {
    }

    @Override
    public final void handleOnBackStarted(BackEventCompat backEventData) {
    }
}
