package unnamed;

/** The state that ServiceContinuation keeps across a suspension of IMEService.update. */
public final class ServiceState {
}
