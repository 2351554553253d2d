/*
 * Handler callback that receives tunneled frame-rendered notices from the codec backend on its own
 * handler and updates a MediaCodecVideoRenderer's internal state. LibraryAccess reads and writes
 * the renderer's fields by name. For each timestamp it either marks end of stream or applies the
 * output format for that time. It then reports a new video size, counts the rendered buffer,
 * records first-frame release state, notifies the listener of the first frame and marks the buffer
 * processed. The constructor registers this object with the adapter, so messages start arriving
 * from then on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRendererAccess;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoFrameReleaseControl;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RenderCallback implements Handler.Callback {
   public final MediaCodecVideoRenderer owner;
   public final Handler handler;

   public RenderCallback(MediaCodecVideoRenderer codecOwner, CodecBackend adapter) {
      this.owner = codecOwner;
      this.handler = AndroidUtil.createHandler(this);
      adapter.setCallback(this, this.handler);
   }

   public final void renderFrame(long timestampNs) {
      MediaCodecVideoRenderer codec = this.owner;
      // Notices are ignored unless this object is still the renderer's tunneling listener and a
      // codec exists, so a replaced callback has no effect.
      if (this != LibraryAccess.get(codec, MediaCodecVideoRenderer.class, "tunnelingOnFrameRenderedListener") || MediaCodecRendererAccess.codec(codec) == null) {
         return;
      }
      // Long.MAX_VALUE marks end of stream rather than a frame time.
      if (timestampNs == Long.MAX_VALUE) {
         MediaCodecRendererAccess.setPendingOutputEndOfStream(codec);
         return;
      }
      try {
         VideoRendererEventListener.EventDispatcher sessionManager = (VideoRendererEventListener.EventDispatcher) LibraryAccess.get(codec, MediaCodecVideoRenderer.class, "eventDispatcher");
         MediaCodecRendererAccess.updateOutputFormatForTime(codec, timestampNs);
         VideoSize videoSize = (VideoSize) LibraryAccess.get(codec, MediaCodecVideoRenderer.class, "decodedVideoSize");
         // A size is reported only when it is known and differs from the last one reported.
         // Storing it first keeps the following frames of the same size from reporting it again.
         if (!videoSize.equals(VideoSize.UNKNOWN) && !videoSize.equals(LibraryAccess.get(codec, MediaCodecVideoRenderer.class, "reportedVideoSize"))) {
            LibraryAccess.set(codec, MediaCodecVideoRenderer.class, "reportedVideoSize", videoSize);
            sessionManager.videoSizeChanged(videoSize);
         }
         MediaCodecRendererAccess.decoderCounters(codec).renderedOutputBufferCount++;
         VideoFrameReleaseControl releaseState = (VideoFrameReleaseControl) LibraryAccess.get(codec, MediaCodecVideoRenderer.class, "videoFrameReleaseControl");
         // stateChanged is true only when firstFrameState was not already 3. Setting it to 3 right
         // after means the following frames see no change.
         boolean stateChanged = (int) LibraryAccess.get(releaseState, VideoFrameReleaseControl.class, "firstFrameState") != 3;
         LibraryAccess.set(releaseState, VideoFrameReleaseControl.class, "firstFrameState", 3);
         ((Clock) LibraryAccess.get(releaseState, VideoFrameReleaseControl.class, "clock")).getClass();
         // elapsedRealtime is in milliseconds and is stored here as microseconds.
         LibraryAccess.set(releaseState, VideoFrameReleaseControl.class, "lastReleaseRealtimeUs", AndroidUtil.msToUs(SystemClock.elapsedRealtime()));
         if (stateChanged && LibraryAccess.get(codec, MediaCodecVideoRenderer.class, "displaySurface") != null) {
            Surface surface = (Surface) LibraryAccess.get(codec, MediaCodecVideoRenderer.class, "displaySurface");
            Handler sessionHandler = (Handler) LibraryAccess.get(sessionManager, VideoRendererEventListener.EventDispatcher.class, "handler");
            // The first-frame callback is posted to the dispatcher's handler with the surface and
            // time captured now. If there is no handler, the post is skipped, but the reported
            // flag is still set.
            if (sessionHandler != null) {
               long elapsedRealtime = SystemClock.elapsedRealtime();
               sessionHandler.post(() -> ((VideoRendererEventListener) LibraryAccess.get(sessionManager, VideoRendererEventListener.EventDispatcher.class, "listener")).onRenderedFirstFrame(surface, elapsedRealtime));
            }
            LibraryAccess.set(codec, MediaCodecVideoRenderer.class, "haveReportedFirstFrameRenderedForCurrentSurface", true);
         }
         MediaCodecRendererAccess.onProcessedOutputBuffer(codec, timestampNs);
      } catch (ExoPlaybackException e) {
         MediaCodecRendererAccess.setPendingPlaybackException(codec, e);
      }
   }

   @Override
   public final boolean handleMessage(Message msg) {
      if (msg.what == 0) {
         // The timestamp arrives split into two 32-bit halves.
         long timestampNs = ((msg.arg1 & 0xFFFFFFFFL) << 32) | ((msg.arg2) & 0xFFFFFFFFL);
         int apiLevel = AndroidUtil.SDK_INT;
         renderFrame(timestampNs);
         return true;
      }
      // Other message codes return false so the handler treats them as unhandled.
      return false;
   }
}
