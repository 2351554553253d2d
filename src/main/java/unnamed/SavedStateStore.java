/*
 * Reads and writes saved-state values by key through a SavedStateData registry, which keeps plain
 * values, live flows and providers in separate maps. getValue2 prefers a non-null value from a
 * live flow under the key and otherwise falls back to the plain map. setValue checks the value's
 * class against an allow-list, pushes the value to any LiveValue held in pendingValues for that
 * key, and then stores it in the registry.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Collections;

public final class SavedStateStore {
    public final LinkedHashMap pendingValues = new LinkedHashMap();
    public final SavedStateData stateRegistry;

    public SavedStateStore() {
        this.stateRegistry = new SavedStateData(Collections.EMPTY_MAP);
    }

    public SavedStateStore(InitialState initialState) {
        this.stateRegistry = new SavedStateData(initialState);
    }

    public final Object getValue2(String key) {
        LinkedHashMap regularValues = (LinkedHashMap) this.stateRegistry.regularValues;
        LinkedHashMap liveValues = (LinkedHashMap) this.stateRegistry.liveValues;
        try {
            // A live entry whose current value is null does not hide a plain value stored under
            // the same key.
            CaptionSink sink = (CaptionSink) liveValues.get(key);
            if (sink != null) {
                Object value = ((ValueFlow) sink).getValue();
                if (value != null) {
                    return value;
                }
            }
            // Returns null both for a missing key and for a key stored with a null value.
            return regularValues.get(key);
        } catch (ClassCastException e) {
            // A stored entry had an unexpected type: drop it everywhere
            regularValues.remove(key);
            ((LinkedHashMap) this.stateRegistry.providers).remove(key);
            liveValues.remove(key);
            return null;
        }
    }

    public final void setValue(Object value, String key) {
        // null is accepted without checks. A non-null value must be an instance of some listed
        // class, so an empty list rejects every non-null value.
        List list = SavedStateTypes.ACCEPTABLE_CLASSES;
        boolean accepted = false;
        if (value == null) {
            accepted = true;
        } else if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((Class) it.next()).isInstance(value)) {
                    accepted = true;
                    break;
                }
            }
        }
        if (!accepted) {
            // A rejected value is reported and leaves both pendingValues and the registry
            // untouched.
            ErrorReporter.failWithType(value.getClass(), " into saved state", "Can't put value with type ");
            return;
        }
        Object existing = this.pendingValues.get(key);
        LiveValue liveData = null;
        // Only a LiveValue is updated; any other object held under the key is left alone.
        if (existing instanceof LiveValue) {
            liveData = (LiveValue) existing;
        }
        if (liveData != null) {
            liveData.setValue(value);
        }
        this.stateRegistry.set(value, key);
    }
}
