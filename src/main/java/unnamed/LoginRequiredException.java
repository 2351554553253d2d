package unnamed;

/**
 * Raised by the Edou API clients when no session token is stored or the server answers 401; the
 * translation flow catches it and opens the account screen. Its message is the sign-in request that
 * the compose bar's Translate shows, which the correction panel shows as the exception's message.
 */
public final class LoginRequiredException extends Exception {
    public LoginRequiredException() {
        super("請先登入 Lexora 帳號，再回來翻譯");
    }
}
