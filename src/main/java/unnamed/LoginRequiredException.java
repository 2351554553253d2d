package unnamed;

/**
 * Raised by the Edou API clients when no session token is stored or the server answers 401; the
 * translation flow catches it and opens the account screen.
 */
public final class LoginRequiredException extends Exception {
    public LoginRequiredException() {
        super();
    }
}
