package unnamed;

/** A request: an HTTP interceptor request, a codec configuration or a sign-in client option. */
public class Request {
}
