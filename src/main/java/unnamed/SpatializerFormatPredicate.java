/*
 * Decides, under the manager's lock, whether an audio Format is allowed. Everything passes when
 * channel-count constraining is off or the manager skips the check, and so does any format whose
 * channel count is unknown (-1) or at most two. A multichannel format passes only if the
 * spatializer is available, enabled and able to spatialize it with the current audio attributes.
 * The exception is the Dolby-family MIME types, which also pass when spatialization is
 * unsupported.
 */
package unnamed;

import androidx.media3.common.Format;

import android.media.Spatializer;

public final class SpatializerFormatPredicate implements Comparator2 {
    public final SpatializerManager manager;

    public SpatializerFormatPredicate(SpatializerManager spatializerManager) {
        this.manager = spatializerManager;
    }

    @Override // unnamed.Comparator2
    public final boolean apply(Object obj) {
        SpatializerManager spatializerManager = this.manager;
        Format format = (Format) obj;
        boolean allowed;
        synchronized (spatializerManager.lock) {
            allowed = true;
            if (spatializerManager.parameters.constrainAudioChannelCount && !spatializerManager.skipChannelCountCheck) {
                int channelCount = format.channelCount;
                if (channelCount != -1 && channelCount > 2) {
                    String mimeType = format.sampleMimeType;
                    boolean dolbyFormat = mimeType != null
                            && (mimeType.equals("audio/eac3-joc") || mimeType.equals("audio/ac3")
                                    || mimeType.equals("audio/ac4") || mimeType.equals("audio/eac3"));
                    SpatializerWrapper wrapper = spatializerManager.spatializer;
                    // Spatialization counts as unsupported below API 32, when there is no wrapper,
                    // or when the wrapper reports no support. The check below short-circuits on
                    // this flag, so wrapper.spatializer is only touched when the wrapper exists.
                    boolean spatializationUnsupported = AndroidUtil.SDK_INT < 32 || wrapper == null || !wrapper.supported;
                    // Multichannel Dolby audio stays allowed when spatialization is not supported at all
                    if (!(dolbyFormat && spatializationUnsupported)) {
                        if (spatializationUnsupported
                                || !((Spatializer) wrapper.spatializer).isAvailable()
                                || !((Spatializer) wrapper.spatializer).isEnabled()
                                || !wrapper.canBeSpatialized(spatializerManager.audioAttributes, format)) {
                            allowed = false;
                        }
                    }
                }
            }
        }
        return allowed;
    }
}
