package unnamed;

/**
 * The keys of the panels that a PanelRegistry holds (DispatchLambda kind 5).
 */
public enum PanelKey {
    CANDIDATES
}
