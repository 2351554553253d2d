package unnamed;

/** A value that TaskRunnable2 kind 6 finds loaded in its reference and hands to the registry's callbacks. */
public final class LoadedValue {
}
