/*
 * Stand-in access point: RenderCallback (a copy of the video renderer's frame-rendered listener)
 * reaches protected members of the served media3 MediaCodecRenderer that have no public
 * equivalent, so these one-line helpers live in the renderer's own package to reach them.
 */
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class MediaCodecRendererAccess {
    private MediaCodecRendererAccess() {
    }

    public static MediaCodecAdapter codec(MediaCodecRenderer renderer) {
        return renderer.getCodec();
    }

    public static void setPendingOutputEndOfStream(MediaCodecRenderer renderer) {
        renderer.setPendingOutputEndOfStream();
    }

    public static void updateOutputFormatForTime(MediaCodecRenderer renderer, long presentationTimeUs) throws ExoPlaybackException {
        renderer.updateOutputFormatForTime(presentationTimeUs);
    }

    public static DecoderCounters decoderCounters(MediaCodecRenderer renderer) {
        return renderer.decoderCounters;
    }

    public static void onProcessedOutputBuffer(MediaCodecRenderer renderer, long presentationTimeUs) {
        renderer.onProcessedOutputBuffer(presentationTimeUs);
    }

    public static void setPendingPlaybackException(MediaCodecRenderer renderer, ExoPlaybackException exception) {
        renderer.setPendingPlaybackException(exception);
    }
}
