package unnamed;

import java.util.Set;

/**
 * Stand-in for Play services' sign-in coordinator (sign-in services are not rebuilt): the
 * dispatcher that a sign-in result goes to and the scopes that were asked for.
 */
public final class SignInCoordinator {
    public ActionDispatcher dispatcher;
    public Set scopes;
}
