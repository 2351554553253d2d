package unnamed;

/** A back-press callback, menu provider or view lifecycle observer of a settings fragment, by kind. */
public class ViewLifecycleObserver {
}
