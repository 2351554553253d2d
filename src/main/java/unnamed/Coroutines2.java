package unnamed;

import android.view.View;

/**
 * A dialog fragment's view container: it finds views by id and tells whether it can show them.
 */
public abstract class Coroutines2 {

    public abstract View findViewById(int id);

    public abstract boolean isDelegateActive();
}
