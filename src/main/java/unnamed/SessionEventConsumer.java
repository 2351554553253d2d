/*
 * Consumer that delivers one stream lifecycle event to the StreamEventListener it is given. Kind 0
 * delivers onStarted, 1 delivers onCompleted, and any other kind delivers onCanceled. Each call
 * passes the key's index and id, then the target and options.
 */
package unnamed;

import java.util.function.Consumer;

public final class SessionEventConsumer implements Consumer {
   public final RouteMetadata key;
   public final Handshake options;
   public final IdGenerator target;
   public final byte kind;

   public SessionEventConsumer(RouteMetadata key, IdGenerator target, Handshake options, byte b) {
      this.kind = b;
      this.key = key;
      this.target = target;
      this.options = options;
   }

   @Override
   public final void accept(Object obj) {
      byte b = this.kind;
      Handshake options = this.options;
      IdGenerator target = this.target;
      RouteMetadata key = this.key;
      // The cast throws ClassCastException if the consumer is handed anything other than a
      // StreamEventListener.
      StreamEventListener listener = (StreamEventListener) obj;
      switch (b) {
         case 0:
            listener.onStarted(key.index, key.id, target, options);
            break;
         case 1:
            listener.onCompleted(key.index, key.id, target, options);
            break;
         default:
            listener.onCanceled(key.index, key.id, target, options);
            break;
      }
   }
}
