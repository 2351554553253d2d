/*
 * Adapts a MediaCodec to CodecBackend. openSynchronous creates the codec by name, then configures
 * and starts it, with no callback thread. Callers then queue input, dequeue output and release or
 * render output buffers on their own thread. Before each dequeue, the AsyncCodec wrapper gets the
 * chance to rethrow an error it has stored. flush clears the wrapper first and then the
 * MediaCodec.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.media3.decoder.CryptoInfo;

import java.nio.ByteBuffer;

/**
 * The codec that MultiRoleAdapter.intercept creates: a CodecBackend over a MediaCodec. Buffers are
 * queued and dequeued on the caller's thread; the wrapper's pending error is rethrown first.
 */
public final class Codec implements CodecBackend {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final AsyncCodec wrapper;
    public final StateHolder2 listener;

    public Codec(MediaCodec codec, HandlerThread callbackThread, AsyncCodec wrapper, StateHolder2 listener) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.wrapper = wrapper;
        this.listener = listener;
    }

    /**
     * The synchronous factory (Logger2 variant 14): the codec that request names, configured and
     * started, with no callback thread.
     */
    public static Codec openSynchronous(Request request) throws java.io.IOException {
        // The codec is looked up by the codec info's name, so this fails with an IOException if no
        // codec has that name.
        MediaCodec mediaCodec = MediaCodec.createByCodecName(((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) request.codecInfo).name);
        Codec codec = new Codec(mediaCodec, null, new AsyncCodec(mediaCodec, null), (StateHolder2) request.listener);
        try {
            codec.configure((MediaFormat) request.format, (Surface) request.surface, (MediaCrypto) request.crypto, 0);
        } catch (RuntimeException e) {
            // If configuring or starting throws, the codec is released before the exception is
            // rethrown, so no codec is left open on failure.
            mediaCodec.release();
            throw e;
        }
        return codec;
    }

    /** Configures the codec and starts it. */
    public void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        codec.configure(format, surface, crypto, flags);
        // configure also starts the codec, so a codec from openSynchronous is already running when
        // it is returned.
        codec.start();
    }

    @Override public void start() { codec.start(); }
    /**
     * The wrapper is flushed before the MediaCodec itself.
     */
    @Override public void flush() { wrapper.flush(); codec.flush(); }
    @Override public void release() { codec.release(); }
    /**
     * Passing false returns the buffer without rendering it; releaseOutputBuffer below passes true
     * and renders it.
     */
    @Override public void releaseBuffer(int i) { codec.releaseOutputBuffer(i, false); }
    @Override public void releaseOutputBuffer(int i) { codec.releaseOutputBuffer(i, true); }
    @Override public void renderAt(int i, long presentationTimeUs) { codec.releaseOutputBuffer(i, presentationTimeUs); }
    @Override public void setCallback(RenderCallback callback, Handler h) {
        codec.setOnFrameRenderedListener(new FrameRenderedListener(this, callback, (byte) 0), h);
    }
    @Override public void setParameters(Bundle bundle) { codec.setParameters(bundle); }
    @Override public void setOutputSurface(Surface surface) { codec.setOutputSurface(surface); }
    /**
     * A timeout of 0 makes the dequeue return at once, with a negative index when no buffer is
     * ready.
     */
    @Override public int dequeueInputIndex() { wrapper.throwPendingError(); return codec.dequeueInputBuffer(0); }
    @Override public int dequeueOutputIndex(MediaCodec.BufferInfo bufferInfo) { wrapper.throwPendingError(); return codec.dequeueOutputBuffer(bufferInfo, 0); }
    @Override public ByteBuffer getInputBuffer(int i) { return codec.getInputBuffer(i); }
    @Override public ByteBuffer getOutputBuffer(int i) { return codec.getOutputBuffer(i); }
    @Override public MediaFormat getOutputFormat() { return codec.getOutputFormat(); }
    @Override public void queueInputBuffer(int i, int itemCount, int durationMicros, long presentationTimeUs) {
        // The data always starts at offset 0 and fills itemCount bytes; the fourth argument
        // reaches MediaCodec in its flags position.
        codec.queueInputBuffer(i, 0, itemCount, presentationTimeUs, durationMicros);
    }
    @Override public void queueEncryptedInput(int i, CryptoInfo cryptoData, long presentationTimeUs, int flags) {
        codec.queueSecureInputBuffer(i, 0, cryptoData.getFrameworkCryptoInfo(), presentationTimeUs, flags);
    }
}
