package unnamed;

import android.os.Parcel;

/**
 * Malformed input: JSON that does not parse, or a parcel whose sizes or headers do not match what
 * is read from it. The parcel form appends the parcel's position and size to the message.
 */
public class JsonException extends RuntimeException {
    public JsonException() {
        super();
    }

    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonException(Throwable cause) {
        super(cause);
    }

    public JsonException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
