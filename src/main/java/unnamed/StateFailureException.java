package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

public final class StateFailureException extends MediaCodecDecoderException {
    /**
     * Wraps an IllegalStateException together with the MediaCodecInfo it relates to.
     */
    public StateFailureException(IllegalStateException illegalStateException, MediaCodecInfo codecInfo) {
        super(illegalStateException, codecInfo);
    }
}
