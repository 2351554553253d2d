package unnamed;

/** A layout mode of the service's layoutModeHolder under which the floating cursor is not offered. */
public final class SpecialLayoutMode {
}
