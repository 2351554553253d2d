package unnamed;

import java.util.LinkedHashMap;

/** The navigator names read from each Navigator class's @Navigator.Name, cached per class. */
public final class NavigatorRegistry {
    public static final LinkedHashMap navigatorNames = new LinkedHashMap();

    private NavigatorRegistry() {
    }
}
