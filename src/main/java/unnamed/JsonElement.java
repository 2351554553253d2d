package unnamed;

/**
 * A value read by JsonParser: an object, an array, a string, a number, a boolean or null.
 */
public interface JsonElement {
}
