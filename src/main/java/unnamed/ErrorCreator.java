package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/**
 * The object constructor that MultiRoleAdapter.createAdapter returns when a type cannot be
 * created: every construct call throws with the message it was given. The kind only tells which
 * check failed (0 inaccessible constructor, 1 interface or abstract class, 2 no way to create).
 */
public class ErrorCreator implements ObjectConstructor {
    public final String message;
    public final byte kind;

    public ErrorCreator(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
