package unnamed;

import java.io.IOException;

/** Writes a message type's fields to a MessageWriter. */
public interface MessageSchema {
    void writeTo(MessageLite message, MessageWriter writer) throws IOException;
}
