/*
 * Wraps an Android Handler and draws HandlerMessage objects from a pool that every instance
 * shares. obtainMessage fills a pooled wrapper with a platform message; the other methods pass
 * straight to the Handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessenger {
  public static final ArrayList messagePool = new ArrayList(50);
  public final Handler handler;

  public HandlerMessenger(Handler handler) {
    this.handler = handler;
  }

  public static HandlerMessage obtain() {
    // Locking on the list guards the shared pool; an empty pool allocates a new message, otherwise
    // the last entry is taken.
    synchronized(messagePool) {
      HandlerMessage message;
      if (messagePool.isEmpty()) {
         message = new HandlerMessage();
      } else {
         message = (HandlerMessage)messagePool.remove(messagePool.size() - 1);
      }

      return message;
    }
  }

  public final HandlerMessage obtainMessage(int what, Object obj) {
    HandlerMessage message = obtain();
    message.platformMessage = this.handler.obtainMessage(what, obj);
    return message;
  }

  public final void post(Runnable runnable) {
    this.handler.post(runnable);
  }

  public final void removeMessages(int what) {
    Assertions.checkArgument(what != 0);
    this.handler.removeMessages(what);
  }

  public final void sendEmptyMessage(int what) {
    this.handler.sendEmptyMessage(what);
  }
}
