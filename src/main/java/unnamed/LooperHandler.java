/*
 * Handler bound to the Looper passed in, so its messages run on that looper's thread. One
 * constructor also accepts a Callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    /**
     * The byte argument does not change the looper; the handler always uses the one passed in.
     */
    public LooperHandler(Looper looper, byte b) {
        super(looper);
        switch (b) {
            case 2:
                Looper.getMainLooper();
                break;
            default:
                Looper.getMainLooper();
                break;
        }
    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
