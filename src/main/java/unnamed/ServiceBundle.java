/*
 * Holds final references to a MediaSource, a SessionState and an xl2 value so they can be passed
 * around as one object.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

public final class ServiceBundle {
   public final MediaSource controller;
   public final SessionState player;
   public final xl2 videoHandler;

   public ServiceBundle(MediaSource controller, SessionState player, xl2 videoHandler) {
      this.controller = controller;
      this.player = player;
      this.videoHandler = videoHandler;
   }
}
