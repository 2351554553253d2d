package unnamed;

/** Asks IMEActionHandler's default variant for the delay to wait, from the service's settings. */
public final class DelayRequest {
}
