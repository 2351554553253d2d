package unnamed;

/** A task posted to a handler, chosen by kind. */
public class DeferredTask {
}
