package unnamed;

/**
 * JSON null; there is one instance.
 */
public final class JsonNull implements JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }

    @Override
    public final String toString() {
        return "JsonNull";
    }
}
