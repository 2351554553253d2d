/*
 * Serves as a one-argument callback whose action is fixed by kind. Kinds 0 and 1 record a view
 * height reported for a key in IMEService.viewHeights and, when the height changed and the key is
 * the watched auto-height view, post a runnable to the root view. Kind 2 reacts to a non-null
 * Throwable by taking the pending request out under a lock and passing it to the font cache's
 * onCancelled. Any other kind adds a back stack entry to a NavController together with the entries
 * collected since the previous call. Every branch returns Unit.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.obvino.core.ui.geometry.KeyboardGeometry;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class MultiCaseLambda implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes kind 2 and stores the lock in second and the font cache in first, the slots case 2
     * reads them from.
     */
    public MultiCaseLambda(Object lock, FontCache fontCache, CancellationSignal cancellationSignal, Ref.BooleanRef callback, Ref.ObjectRef cancellable) {
        this.kind = 2;
        this.second = lock;
        this.first = fontCache;
        this.third = cancellationSignal;
        this.fourth = callback;
        this.fifth = cancellable;
    }

    /**
     * Slot meaning depends on kind; each case casts the slots to the types it needs, so a slot set
     * that does not match kind fails with ClassCastException on invoke.
     */
    public MultiCaseLambda(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0: {
                IMEService iMEService = (IMEService) this.first;
                Object obj = this.second;
                View view = (View) this.third;
                KeyboardGeometry keyboardGeometry = (KeyboardGeometry) this.fourth;
                FloatingKeyboardBinding floatingKeyboardBinding = (FloatingKeyboardBinding) this.fifth;
                Integer height = (Integer) p;
                int newHeight = height;
                WeakHashMap viewHeights = iMEService.viewHeights;
                Integer previousHeight = (Integer) viewHeights.get(obj);
                // Only the first height seen for a key, or a changed one, is stored; a report of
                // 300 after 300 does nothing.
                if (previousHeight == null || previousHeight.intValue() != newHeight) {
                    viewHeights.put(obj, height);
                    // The post happens only when the key is the given view, auto height is on, the
                    // view is shown and no heightAdjustment is pending; posting runs the
                    // ActionRunnable later on the root view's queue instead of during this
                    // callback.
                    if (obj == view && keyboardGeometry.getAutoHeight() && ((View) obj).isShown() && iMEService.heightAdjustment == null) {
                        floatingKeyboardBinding.rootView.post(new ActionRunnable(obj, iMEService, (byte) 13));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                IMEService iMEService2 = (IMEService) this.first;
                Object obj2 = this.second;
                View view2 = (View) this.third;
                KeyboardGeometry keyboardGeometry2 = (KeyboardGeometry) this.fourth;
                ImeWindowBinding imeWindowBinding = (ImeWindowBinding) this.fifth;
                Integer height2 = (Integer) p;
                int newHeight2 = height2;
                Integer previousHeight2 = (Integer) iMEService2.viewHeights.get(obj2);
                if (previousHeight2 == null || previousHeight2.intValue() != newHeight2) {
                    iMEService2.viewHeights.put(obj2, height2);
                    // Same checks as case 0, but the PostRunnable is also handed the
                    // ImeWindowBinding.
                    if (obj2 == view2 && keyboardGeometry2.getAutoHeight() && ((View) obj2).isShown() && iMEService2.heightAdjustment == null) {
                        imeWindowBinding.rootView.post(new PostRunnable(obj2, iMEService2, imeWindowBinding, (byte) 5));
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object lock = this.second;
                FontCache fontCache = (FontCache) this.first;
                CancellationSignal cancellationSignal = (CancellationSignal) this.third;
                Ref.BooleanRef callback = (Ref.BooleanRef) this.fourth;
                Ref.ObjectRef cancellable = (Ref.ObjectRef) this.fifth;
                Throwable th = (Throwable) p;
                // A null Throwable leaves the pending request in place and does nothing.
                if (th != null) {
                    PendingRequest pendingRequest;
                    // Take the pending request under the lock so it is handed over only once
                    synchronized (lock) {
                        // The flag is set and cancellable.element cleared in one locked step, so a later
                        // call in this case hands null to onCancelled.
                        callback.element = true;
                        pendingRequest = (PendingRequest) cancellable.element;
                        cancellable.element = null;
                    }
                    fontCache.onCancelled(cancellationSignal, pendingRequest);
                }
                return Unit.INSTANCE;
            }
            default: {
                Ref.BooleanRef doneIndex = (Ref.BooleanRef) this.first;
                ArrayList splitParts = (ArrayList) this.second;
                Ref.IntRef startIndexRef = (Ref.IntRef) this.third;
                NavController accent = (NavController) this.fourth;
                Bundle lemma = (Bundle) this.fifth;
                NavBackStackEntry entry = (NavBackStackEntry) p;
                entry.getClass();
                // Set for every entry passed in, whether or not it is found in splitParts.
                doneIndex.element = true;
                // An entry not found in splitParts leaves startIndexRef untouched and passes CollectionsKt.emptyList()
                // instead of a sublist.
                int indexOf = splitParts.indexOf(entry);
                List backStack;
                if (indexOf != -1) {
                    // Takes the entries from the previous end up to and including this one; with
                    // splitParts [A, B, C, D] and start 0, entry B gives [A, B] and sets start to
                    // 2, then entry D gives [C, D] and sets start to 4.
                    int i = startIndexRef.element;
                    startIndexRef.element = indexOf + 1;
                    backStack = splitParts.subList(i, indexOf + 1);
                } else {
                    backStack = CollectionsKt.emptyList();
                }
                // addEntryToBackStack is called by name through LibraryAccess.call with the
                // entry's destination, the Bundle from fifth, the entry and the collected list.
                LibraryAccess.call(accent, NavController.class, "addEntryToBackStack", new Class<?>[]{NavDestination.class, Bundle.class, NavBackStackEntry.class, List.class}, entry.getDestination(), lemma, entry, backStack);
                return Unit.INSTANCE;
            }
        }
    }
}
