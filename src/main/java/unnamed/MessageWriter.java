/*
 * Writes nested messages through a CodedOutput held as the delegate. The CodedOutput constructor
 * links that output back to this writer, so writeTo can write through it.
 */
package unnamed;

import android.util.SparseIntArray;

public final class MessageWriter {
    public final Object delegate;

    public MessageWriter() {
        // Read only so that SharedState gets initialized.
        Object shared = SharedState.instance;
        this.delegate = new SparseIntArray();
    }

    public void writeMessage(int fieldNumber, Object value, MessageSchema type) throws java.io.IOException {
        CodedOutput out = (CodedOutput) this.delegate;
        MessageLite message = (MessageLite) value;
        // Wire type 2 is length-delimited: the tag and then the body's byte size must come before
        // the body that type.writeTo emits through this writer.
        out.writeTag(fieldNumber, 2);
        out.writeLength(message.getSerializedSize(type));
        type.writeTo(message, this);
    }

    public MessageWriter(CodedOutput output) {
        this.delegate = output;
        output.writer = this;
    }

    public MessageWriter(Object keys) {
        this.delegate = keys;
    }

}
