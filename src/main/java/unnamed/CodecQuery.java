package unnamed;

import android.media.MediaCodecInfo;

/** The device's codec list and which features its codecs have. */
public interface CodecQuery {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    /** Whether secure decoders must be looked up explicitly. */
    boolean isHardwareAccelerated();

    boolean isFormatSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean supportsCodec(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
