/*
 * Fixed set of seven constants with no fields or methods.
 */
package unnamed;

public enum FontErrorCode {
    EMPTY,
    TOO_LARGE,
    COLLECTION,
    WEB_FONT,
    UNSUPPORTED_SIGNATURE,
    MALFORMED,
    VARIABLE
}
