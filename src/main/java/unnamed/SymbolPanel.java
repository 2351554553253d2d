package unnamed;

/**
 * The panel whose symbols the service loads (SuspendTaskLambda kind 8); the callers use no member of it.
 */
public final class SymbolPanel {
}
