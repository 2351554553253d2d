package unnamed;

import android.os.Message;

/** A pooled wrapper around one platform message that HandlerMessenger hands out. */
public final class HandlerMessage {
    public Message platformMessage;
}
