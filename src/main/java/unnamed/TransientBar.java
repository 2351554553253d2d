package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that MetadataRepo posts a bar's show (what 0) and dismiss (what 1,
 * arg1 the event) messages to; the message's obj is the bar.
 */
public final class TransientBar {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private TransientBar() {
    }
}
