/*
 * Per-track state that groups a Track, its sample table and its output sink, plus a TrueHD
 * rechunker. The rechunker is created only when the track's sample MIME type is audio/true-hd;
 * other tracks keep it null.
 */
package unnamed;

import androidx.media3.extractor.TrueHdSampleRechunker;
import androidx.media3.extractor.mp4.Track;

public final class SessionState {
    public final Track config;
    public final TrackSampleTable source;
    public final SampleSink sink;
    public final TrueHdSampleRechunker trueHdDecoder;
    public int retryCount;

    public SessionState(Track config, TrackSampleTable source, SampleSink sink) {
        this.config = config;
        this.source = source;
        this.sink = sink;
        TrueHdSampleRechunker truehdDecoder;
        // Calling equals on the literal means a null MIME type simply yields no rechunker.
        if ("audio/true-hd".equals(config.format.sampleMimeType)) {
            truehdDecoder = new TrueHdSampleRechunker();
        } else {
            truehdDecoder = null;
        }
        this.trueHdDecoder = truehdDecoder;
    }
}
