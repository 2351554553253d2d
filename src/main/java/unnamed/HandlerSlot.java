/*
 * Pairs an Android Handler with a MessageSender listener and a mutable pending flag, initially
 * false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerSlot {

	public final Handler handler;
	public final MessageSender listener;
	public boolean pending;

	public HandlerSlot(Handler handler, MessageSender listener) {
		this.handler = handler;
		this.listener = listener;
	}
}
