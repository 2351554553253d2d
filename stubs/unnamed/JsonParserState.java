package unnamed;

/**
 * Stand-in for Google Play Billing's result value: a response code and a debug message. The
 * shrunk build merged it with the JSON parser's saved position (pos, depth, s), which
 * JsonParser.copyState fills.
 */
public final class JsonParserState {
    public int responseCode;
    public String debugMessage;
    public int pos;
    public int depth;
    public String s;

    public JsonParserState() {
    }

    public JsonParserState(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
