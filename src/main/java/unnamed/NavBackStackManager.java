/*
 * One class serving two roles chosen by kind, reusing the same Object fields with different casts
 * in each, so every method assumes the kind its casts expect. With kind 0 it keeps an ordered list
 * of entries wrapping media sources, holds each entry's window offset as the sum of the window
 * counts before it, and prepares, disables and releases sources as entries are inserted, used and
 * removed. With kind 1 it wraps a NavRequest's arguments, saved state and lifecycle, keeping the
 * lifecycle no higher than the host's.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.savedstate.SavedStateRegistryController;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.collection.ArrayMap;
import androidx.lifecycle.SavedStateHandleSupport;

public final class NavBackStackManager {
    public final Object entries;
    public Serializable entryIds;
    public final Cloneable entryMap;
    public final Object lifecycleRegistry;
    public final Object observers;
    public final Object owner;
    public final Cloneable pendingEntries;
    public final Object route;
    public final Object savedStateController;
    public Object viewModelStore;
    public Object navOptions;
    public final byte kind;
    /**
     * Gates the start-up work in updateLifecycleState; in kind 0 it also decides whether
     * insertEntries prepares new entries and removeRange tears removed ones down.
     */
    public boolean started = false;

    /**
     * Inserts the given entries starting at index i and records the given shuffle order. Each new
     * entry's offset is the previous entry's offset plus its window count, and every later entry
     * shifts by the new entry's count: with A (3 windows, offset 0) and B (2, offset 3), inserting
     * C (4) at 1 gives C offset 3 and B offset 7. Once started, a new entry is prepared, then
     * queued as pending while no period is active, or else has its source disabled.
     */
    public final EventSource insertEntries(int i, ArrayList arrayList, RandomPermutation randomPermutation) {
        ArrayList arrayList2 = (ArrayList) this.entries;
        if (!arrayList.isEmpty()) {
            this.navOptions = randomPermutation;
            for (int i2 = i; i2 < arrayList.size() + i; i2++) {
                NavEntry navEntry = (NavEntry) arrayList.get(i2 - i);
                if (i2 > 0) {
                    NavEntry navEntry2 = (NavEntry) arrayList2.get(i2 - 1);
                    androidx.media3.exoplayer.source.ForwardingTimeline forwardingTimeline2 = navEntry2.source.timeline;
                    int iO = navEntry2.offset;
                    navEntry.offset = forwardingTimeline2.timeline.getWindowCount() + iO;
                    navEntry.removed = false;
                    navEntry.activeIds.clear();
                } else {
                    navEntry.offset = 0;
                    navEntry.removed = false;
                    navEntry.activeIds.clear();
                }
                int iO2 = navEntry.source.timeline.timeline.getWindowCount();
                for (int i3 = i2; i3 < arrayList2.size(); i3++) {
                    ((NavEntry) arrayList2.get(i3)).offset += iO2;
                }
                arrayList2.add(i2, navEntry);
                ((HashMap) this.entryIds).put(navEntry.uid, navEntry);
                if (this.started) {
                    observeEntry(navEntry);
                    if (((IdentityHashMap) this.entryMap).isEmpty()) {
                        ((HashSet) this.pendingEntries).add(navEntry);
                    } else {
                        ServiceBundle serviceBundle = (ServiceBundle) ((HashMap) this.observers).get(navEntry);
                        if (serviceBundle != null) {
                            serviceBundle.source.disable(serviceBundle.caller);
                        }
                    }
                }
            }
        }
        // The result recomputes every offset from scratch, so it holds even when nothing was
        // inserted.
        return buildTransitions();
    }

    public EventSource buildTransitions() {
        ArrayList arrayList = (ArrayList) this.entries;
        if (arrayList.isEmpty()) {
            return EventSource.EMPTY;
        }
        // Offsets become a running sum of window counts: counts 3, 4 and 2 give offsets 0, 3 and
        // 7. The transitions use the order last set by insertEntries.
        int iO = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            NavEntry navEntry = (NavEntry) arrayList.get(i);
            navEntry.offset = iO;
            iO += navEntry.source.timeline.timeline.getWindowCount();
        }
        return new TransitionSet(arrayList, (RandomPermutation) this.navOptions);
    }

    /**
     * Pending entries that no longer have an active id get their source disabled and leave the
     * pending set; those still in use stay queued.
     */
    public final void disposeUnusedEntries() {
        HashSet hashSet = (HashSet) this.pendingEntries;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            NavEntry navEntry = (NavEntry) it.next();
            if (navEntry.activeIds.isEmpty()) {
                ServiceBundle serviceBundle = (ServiceBundle) ((HashMap) this.observers).get(navEntry);
                if (serviceBundle != null) {
                    serviceBundle.source.disable(serviceBundle.caller);
                }
                it.remove();
            }
        }
    }

    /**
     * In kind 1 entryMap holds the request's arguments; the caller gets a new Bundle with the same
     * mappings, or null when there are none.
     */
    public final Bundle getArguments() {
        Bundle bundle = (Bundle) this.entryMap;
        if (bundle == null) {
            return null;
        }
        Bundle bundle2 = HiltUtils.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
        bundle2.putAll(bundle);
        return bundle2;
    }

    public final void disposeEntry(NavEntry navEntry) {
        // Only an entry that was removed from the list and has no active ids is torn down;
        // otherwise this is a no-op.
        if (!navEntry.removed || !navEntry.activeIds.isEmpty()) {
            return;
        }
        ServiceBundle serviceBundle = (ServiceBundle) ((HashMap) this.observers).remove(navEntry);
        // The entry must have been observed: a missing bundle makes this throw before anything is
        // released.
        serviceBundle.getClass();
        xl2 mediaSourceEventRelay = serviceBundle.eventRelay;
        MediaSource inputEvent = serviceBundle.source;
        // The source is released and the relay is taken off both the event and DRM listener lists,
        // undoing what observeEntry attached.
        inputEvent.releaseSource(serviceBundle.caller);
        inputEvent.removeEventListener(mediaSourceEventRelay);
        inputEvent.removeDrmEventListener(mediaSourceEventRelay);
        ((HashSet) this.pendingEntries).remove(navEntry);
    }

    public final void observeEntry(NavEntry navEntry) {
        MediaSource inputEvent = navEntry.source;
        UpdateListener updateListener = new UpdateListener(this);
        // One relay object receives both kinds of event for this entry and is stored with the
        // source so disposeEntry can remove it.
        xl2 mediaSourceEventRelay = new xl2(this, navEntry);
        ((HashMap) this.observers).put(navEntry, new ServiceBundle(inputEvent, updateListener, mediaSourceEventRelay));
        int i = AndroidUtil.SDK_INT;
        Looper looperMyLooper = Looper.myLooper();
        // Callbacks are posted on the calling thread's looper, or the main looper when the thread
        // has none.
        if (looperMyLooper == null) {
            looperMyLooper = Looper.getMainLooper();
        }
        Handler handler = new Handler(looperMyLooper, null);
        CopyOnWriteArrayList copyOnWriteArrayList = inputEvent.eventDispatcher.listeners;
        QueueNode queueNode = new QueueNode();
        queueNode.handler = handler;
        queueNode.listener = mediaSourceEventRelay;
        copyOnWriteArrayList.add(queueNode);
        Looper looperMyLooper2 = Looper.myLooper();
        if (looperMyLooper2 == null) {
            looperMyLooper2 = Looper.getMainLooper();
        }
        Handler handler2 = new Handler(looperMyLooper2, null);
        CopyOnWriteArrayList copyOnWriteArrayList2 = inputEvent.drmEventDispatcher.listeners;
        ListenerEntry listenerEntry = new ListenerEntry();
        listenerEntry.handler = handler2;
        listenerEntry.listener = mediaSourceEventRelay;
        copyOnWriteArrayList2.add(listenerEntry);
        // Preparation starts only after both listeners are in place, so events raised while
        // preparing reach the relay.
        inputEvent.prepareSource(updateListener, (MobileCountryTables) this.viewModelStore, (ViewModelStoreOwner) this.owner);
    }

    public final void removeEntry(TrackedMediaPeriod trackedMediaPeriod) {
        // entryMap links each active period to its entry; an unknown period makes the null check
        // below throw.
        IdentityHashMap identityHashMap = (IdentityHashMap) this.entryMap;
        NavEntry navEntry = (NavEntry) identityHashMap.remove(trackedMediaPeriod);
        navEntry.getClass();
        navEntry.source.releasePeriod(trackedMediaPeriod);
        navEntry.activeIds.remove(((MediaPeriodId) trackedMediaPeriod).id);
        // Idle pending entries are disabled only while some other period is still active; the
        // entry itself is then torn down if it was already removed and is now idle.
        if (!identityHashMap.isEmpty()) {
            disposeUnusedEntries();
        }
        disposeEntry(navEntry);
    }

    public final void removeRange(int i, int i2) {
        ArrayList arrayList = (ArrayList) this.entries;
        // Removes indices from i up to but not including i2, working from the end so lower indices
        // stay valid; each removal shifts later offsets down by that entry's window count.
        // removeRange(1, 3) removes index 2, then index 1.
        for (int i3 = i2 - 1; i3 >= i; i3--) {
            NavEntry navEntry = (NavEntry) arrayList.remove(i3);
            ((HashMap) this.entryIds).remove(navEntry.uid);
            int iO = -navEntry.source.timeline.timeline.getWindowCount();
            for (int i4 = i3; i4 < arrayList.size(); i4++) {
                ((NavEntry) arrayList.get(i4)).offset += iO;
            }
            navEntry.removed = true;
            // Before start the entry is only flagged as removed; afterwards it is torn down at
            // once if none of its periods is active.
            if (this.started) {
                disposeEntry(navEntry);
            }
        }
    }

    public final void updateLifecycleState() {
        SavedStateRegistryController savedStateRegistry = (SavedStateRegistryController) this.savedStateController;
        // The first call attaches and restores saved state from the request, enabling saved-state
        // handles only when a state provider exists; later calls skip this.
        if (!this.started) {
            savedStateRegistry.performAttach();
            this.started = true;
            if (((NavState) this.observers) != null) {
                SavedStateHandleSupport.enableSavedStateHandles((NavRequest) this.owner);
            }
            savedStateRegistry.performRestore((Bundle) this.pendingEntries);
        }
        int iOrdinal = ((Lifecycle.State) this.entryIds).ordinal();
        int iOrdinal2 = ((Lifecycle.State) this.navOptions).ordinal();
        LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) this.lifecycleRegistry;
        // The lifecycle is set to the lower of the host state and the maximum state: a RESUMED
        // host with a STARTED maximum yields STARTED.
        if (iOrdinal < iOrdinal2) {
            lifecycleRegistry.setCurrentState((Lifecycle.State) this.entryIds);
            return;
        }
        lifecycleRegistry.setCurrentState((Lifecycle.State) this.navOptions);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return super.toString();
            default:
                // Kind 1 prints the request class name, its id in parentheses and the destination.
                String strB = Reflection.getOrCreateKotlinClass(NavRequest.class).b();
                return strB + "(" + ((String) this.route) + ") destination=" + ((Filter) this.entries);
        }
    }

    /**
     * Kind 0 starts with an empty entry list, empty maps and sets, and a fresh shuffle order.
     */
    public NavBackStackManager(InputService inputService, PlaybackEventCollector eventCollector, ArrayMap arrayMap, ViewModelStoreOwner viewModelStoreOwner) {
        this.kind = 0;
        this.owner = viewModelStoreOwner;
        this.route = inputService;
        this.navOptions = new RandomPermutation();
        this.entryMap = new IdentityHashMap();
        this.entryIds = new HashMap();
        this.entries = new ArrayList();
        this.savedStateController = eventCollector;
        this.lifecycleRegistry = arrayMap;
        this.observers = new HashMap();
        this.pendingEntries = new HashSet();
    }

    /**
     * Kind 1 copies the request's destination, arguments, host state, state provider, id and saved
     * state, creates its own saved-state controller and lifecycle, and starts the maximum state at
     * INITIALIZED.
     */
    public NavBackStackManager(NavRequest request) {
        this.kind = 1;
        this.owner = request;
        this.entries = request.destination;
        this.entryMap = request.arguments;
        this.entryIds = request.hostLifecycleState;
        this.observers = request.stateProvider;
        this.route = request.id;
        this.pendingEntries = request.savedState;
        SavedStateRegistryController savedStateRegistry = SavedStateRegistryController.create(request);
        this.savedStateController = savedStateRegistry;
        LazyValueFactory lazyValueFactory = new LazyValueFactory((byte) 11);
        LazyHolder lazyHolder = new LazyHolder(lazyValueFactory);
        this.lifecycleRegistry = new LifecycleRegistry(request);
        this.navOptions = Lifecycle.State.INITIALIZED;
        this.viewModelStore = (ViewModelStore) lazyHolder.getValue();
        LazyValueFactory lazyValueFactory2 = new LazyValueFactory((byte) 12);
        new LazyHolder(lazyValueFactory2);
    }
}
