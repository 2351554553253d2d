/*
 * Sets out the operations a media codec wrapper must provide: queueing and dequeueing buffers by
 * index, encrypted input, rendering output and choosing the output surface, parameters, callbacks,
 * and the start, flush and release lifecycle. canHandle is the only method with a body, and it
 * returns false unless an implementation overrides it.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.decoder.CryptoInfo;

import java.nio.ByteBuffer;

public interface CodecBackend {
    void flush();
    void releaseBuffer(int i);
    void start();
    void setCallback(RenderCallback callback, Handler h);
    void setParameters(Bundle bundle);
    void setOutputSurface(Surface surface);
    int dequeueInputIndex();
    ByteBuffer getOutputBuffer(int i);
    void queueInputBuffer(int i, int itemCount, int durationMicros, long presentationTimeUs);
    int dequeueOutputIndex(MediaCodec.BufferInfo bufferInfo);
    void queueEncryptedInput(int i, CryptoInfo cryptoData, long presentationTimeUs, int flags);
    ByteBuffer getInputBuffer(int i);
    void release();
    default boolean canHandle(TaggedHolder bufferChars) { return false; }
    void releaseOutputBuffer(int i);
    MediaFormat getOutputFormat();
    void renderAt(int i, long presentationTimeUs);
}
