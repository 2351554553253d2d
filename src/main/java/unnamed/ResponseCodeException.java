package unnamed;

import java.util.Map;

/** Carries the response code that caused the failure. */
public final class ResponseCodeException extends yj1 {
    public ResponseCodeException(int code, eb0 spec, Map map) {
        // The message is built from the code and "Response code: ".
        super(StringConcat.prefixed(code, "Response code: "), spec, 2004);
        this.code = code;
    }

    public final int code;
}
