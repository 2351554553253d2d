/*
 * Loudness codec listener that returns the incoming metadata bundle unchanged on every update.
 */
package unnamed;

import android.media.LoudnessCodecController.OnLoudnessCodecUpdateListener;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements OnLoudnessCodecUpdateListener {
    public final StateHolder2 listener;

    public LoudnessUpdateListener(StateHolder2 listener) {
        this.listener = listener;
    }

    public final Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle mediaCodecMetadata) {
        // The getClass call is the only use of listener and throws NullPointerException if it is
        // null.
        listener.getClass();
        return mediaCodecMetadata;
    }
}
