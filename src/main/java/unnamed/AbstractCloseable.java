package unnamed;

import java.io.Closeable;

public abstract class AbstractCloseable extends BaseResource implements Closeable {
    static {
        // Forces the dispatcher key to be initialized.
        BaseResource.Key.getClass();
    }

}
