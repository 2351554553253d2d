package unnamed;

/**
 * The options a request was sent with; the service checks that the request is still current (ImeSuspendTask).
 */
public final class ImeOptions {
}
