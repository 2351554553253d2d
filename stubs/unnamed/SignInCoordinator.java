package unnamed;

import java.util.Set;

/**
 * Stand-in for Play services' sign-in coordinator (sign-in services are not rebuilt): the
 * dispatcher that a sign-in result goes to, the scopes that were asked for, and the job that
 * is completed once the result has been handled.
 */
public final class SignInCoordinator {
    public ActionDispatcher dispatcher;
    public Set scopes;
    public kotlinx.coroutines.CompletableJob completionHandler;
}
