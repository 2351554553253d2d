package unnamed;

/** Why a font could not be used, as the local font screen shows it. */
public enum ErrorCode {
    INVALID,
    UNSUPPORTED,
    TOO_LARGE,
    STORAGE
}
