package unnamed;

import android.content.Context;

/** Scores and generates conversions with the on-device Zenz language model. */
public class ZenzScorer {
    /** The application context the model files are read through. */
    public final Context context;

    public ZenzScorer(Context context) {
        this.context = context;
    }
}
