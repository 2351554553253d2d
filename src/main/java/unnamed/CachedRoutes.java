package unnamed;

import android.content.res.Configuration;

import java.util.List;

/** The settings search entries read from the preference XML, kept for the configuration they were read in. */
public final class CachedRoutes {
    public final Configuration configuration;
    public final List routes;

    public CachedRoutes(Configuration configuration, List routes) {
        this.configuration = configuration;
        this.routes = routes;
    }
}
