package unnamed;

import java.io.Closeable;

public abstract class AbstractCloseable extends BaseResource implements Closeable {
    static {
        // Forces BaseResource's shared instance to be initialized.
        BaseResource.shared.getClass();
    }

}
