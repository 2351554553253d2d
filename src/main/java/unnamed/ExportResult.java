package unnamed;

/** Defaults of a new InputSession. Nothing reads the limits, so none is set (no limit). */
public final class ExportResult {
    public static final SessionStyle DEFAULT_STYLE = SessionStyle.DEFAULT;
    public static final int DEFAULT_LIMIT = Integer.MAX_VALUE;
    public static final int DEFAULT_MAX_SIZE = Integer.MAX_VALUE;

    private ExportResult() {
    }
}
