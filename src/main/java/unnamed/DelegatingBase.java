package unnamed;

import com.google.gson.TypeAdapter;

public abstract class DelegatingBase extends TypeAdapter {

    /**
     * Subclasses supply the TypeAdapter they forward to.
     */
    public abstract TypeAdapter getDelegate();
}
