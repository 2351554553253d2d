package unnamed;

public final class ImportFailure extends DictionaryStats {
    public static final ImportFailure INSTANCE = new ImportFailure();
}
