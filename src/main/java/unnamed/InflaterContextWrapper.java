/*
 * Context wrapper that hands out a LayoutInflater clone bound to itself and passes every other
 * system service to its base context. Each constructor registers an observer on the given
 * fragment's lifecycle.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import java.util.Objects;

public final class InflaterContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater clonedInflater;

    public InflaterContextWrapper(LayoutInflater inflater, androidx.fragment.app.Fragment fragment) {
        // Throws NullPointerException when the inflater has no context.
        super(Objects.requireNonNull(inflater.getContext()));
        ObserverCallback observer = new ObserverCallback(this, (byte) 6);
        this.baseInflater = inflater;
        fragment.getLifecycle().addObserver(observer);
    }

    @Override
    public final Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return this.getBaseContext().getSystemService(name);
        }
        // The clone is cached, so every inflater request after the first returns the same
        // instance.
        LayoutInflater inflater = this.clonedInflater;
        if (inflater != null) {
            return inflater;
        }
        // Only the Context constructor leaves baseInflater null, so the base inflater is fetched
        // lazily here.
        if (this.baseInflater == null) {
            this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        inflater = this.baseInflater.cloneInContext(this);
        return this.clonedInflater = inflater;
    }

    public InflaterContextWrapper(Context context, androidx.fragment.app.Fragment fragment) {
        super(Objects.requireNonNull(context));
        ObserverCallback observer = new ObserverCallback(this, (byte) 6);
        this.baseInflater = null;
        fragment.getLifecycle().addObserver(observer);
    }
}
