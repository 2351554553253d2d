package unnamed;

import java.util.LinkedHashMap;

/**
 * The panels on screen by PanelKey, in registration order (DispatchLambda kind 5).
 */
public final class PanelRegistry {
    public final LinkedHashMap<PanelKey, PanelEntry> panels = new LinkedHashMap<>();
}
