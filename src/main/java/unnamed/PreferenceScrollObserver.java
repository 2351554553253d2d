/*
 * An adapter observer that sends every data-change callback into one scroll attempt. Each attempt
 * asks the position callback for the key's adapter position and scrolls there once it exists. The
 * constructor does not register it, so it acts only after being registered on the list's adapter.
 * After a successful scroll it is left unregistered.
 */
package unnamed;

import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Waits for the preference with key to get a position in the list, then scrolls to it once and
 * stops watching. A key that never appears leaves the list where it is.
 */
public final class PreferenceScrollObserver extends RecyclerView.AdapterDataObserver {
    public final PreferenceGroup.PreferencePositionCallback positionCallback;
    public final RecyclerView list;
    public final String key;

    public PreferenceScrollObserver(PreferenceGroup.PreferencePositionCallback positionCallback, RecyclerView list, String key) {
        this.positionCallback = positionCallback;
        this.list = list;
        this.key = key;
    }

    private void scrollToPreference() {
        RecyclerView.Adapter adapter = this.list.getAdapter();
        if (adapter != null) {
            // Unregistering first means a found position ends the watching. A miss registers it
            // again below, so it is never registered twice at once.
            adapter.unregisterAdapterDataObserver(this);
        }
        int position = this.positionCallback.getPreferenceAdapterPosition(this.key);
        // A position of -1 means the key has no adapter position yet, so the observer waits for
        // the next data change.
        if (position != -1) {
            this.list.scrollToPosition(position);
        } else if (adapter != null) {
            adapter.registerAdapterDataObserver(this);
        }
    }

    @Override
    public void onChanged() {
        scrollToPreference();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        scrollToPreference();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        scrollToPreference();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        scrollToPreference();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        scrollToPreference();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        scrollToPreference();
    }
}
