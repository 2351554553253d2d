package unnamed;

/**
 * Holds three references that are passed around together; all fields are final.
 */
public final class ServiceBundle {
   public final InputEvent controller;
   public final SessionState player;
   public final MediaSourceEventRelay videoHandler;

   public ServiceBundle(InputEvent controller, SessionState player, MediaSourceEventRelay videoHandler) {
      this.controller = controller;
      this.player = player;
      this.videoHandler = videoHandler;
   }
}
