package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Receives frame-rendered callbacks from the adapter on its own handler and forwards them to the
 * owning codec.
 */
public final class RenderCallback implements Handler.Callback {
   public final FrameCodec owner;
   public final Handler handler;

   public RenderCallback(FrameCodec codecOwner, CodecAdapter adapter) {
      this.owner = codecOwner;
      this.handler = AndroidUtil.createHandler(this);
      adapter.setFrameListener(this, this.handler);
   }

   public final void renderFrame(long timestampNs) {
      FrameCodec codec = this.owner;
      // Callbacks are dropped once this listener has been replaced or the codec has been released.
      if (this != codec.frameRenderedListener || codec.mediaCodec == null) {
         return;
      }
      // Long.MAX_VALUE marks end of stream, not a rendered frame.
      if (timestampNs == Long.MAX_VALUE) {
         codec.endOfStreamPending = true;
         return;
      }
      try {
         SessionHolder sessionManager = codec.eventDispatcher;
         codec.updateOutputFormat(timestampNs);
         FrameSize videoSize = codec.decodedSize;
         if (!videoSize.equals(FrameSize.UNSET) && !videoSize.equals(codec.reportedSize)) {
            codec.reportedSize = videoSize;
            sessionManager.reportVideoSize(videoSize);
         }
         codec.counters.renderedFrames++;
         StateStore releaseState = codec.releaseControl;
         // State 3 is set on every frame. Only the transition into it reports the first frame for
         // the output surface.
         boolean stateChanged = releaseState.state != 3;
         releaseState.state = 3;
         releaseState.clock.getClass();
         releaseState.lastRenderTimeUs = AndroidUtil.msToUs(SystemClock.elapsedRealtime());
         if (stateChanged && codec.outputSurface != null) {
            Surface surface = codec.outputSurface;
            Handler sessionHandler = sessionManager.handler;
            if (sessionHandler != null) {
               long elapsedRealtime = SystemClock.elapsedRealtime();
               sessionHandler.post(new SurfaceRenderedTask(sessionManager, surface, elapsedRealtime));
            }
            codec.firstFrameReported = true;
         }
         codec.onFrameProcessed(timestampNs);
      } catch (RendererException e) {
         // The error is stored instead of thrown, because this runs inside a handler callback.
         codec.pendingError = e;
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
      return false;
   }
}
