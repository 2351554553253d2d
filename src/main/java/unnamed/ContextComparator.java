package unnamed;

import android.content.Context;

import java.util.Comparator;

/** Orders settings search entries by the names of their categories, which comparator compares. */
public final class ContextComparator implements Comparator {
    public final Comparator comparator;
    public final Context context;

    public ContextComparator(Comparator comparator, Context context) {
        this.comparator = comparator;
        this.context = context;
    }

    @Override
    public final int compare(Object a, Object b) {
        return comparator.compare(PreferenceKeys.labelFor(context, ((SearchEntry) a).labelResId),
                PreferenceKeys.labelFor(context, ((SearchEntry) b).labelResId));
    }
}
