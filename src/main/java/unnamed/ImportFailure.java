package unnamed;

public final class ImportFailure extends ImportResult2 {
    public static final ImportFailure INSTANCE = new ImportFailure();
}
