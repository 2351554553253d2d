/*
 * Defers building one of nineteen helper objects bound to a given AppDatabase_Impl until invoke is
 * called, with the class chosen by the kind byte fixed at construction. As a Function0 it can be
 * passed wherever a no-argument factory is expected. Each invoke builds a new object from the
 * stored database reference.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DatabaseDaoFactory implements Function0 {
    /**
     * Values 0 to 17 each select one class in invoke; every other value, including negative bytes,
     * falls through to LayoutTransactionHolder.
     */
    public final byte kind;
    public final AppDatabase_Impl target;

    public DatabaseDaoFactory(AppDatabase_Impl appDatabase_Impl, byte b) {
        this.kind = b;
        this.target = appDatabase_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        AppDatabase_Impl appDatabase_Impl = this.target;
        switch (b) {
            case 0:
                return new FlickMappingDao(appDatabase_Impl);
            case 1:
                return new SymbolModeConverter(appDatabase_Impl);
            case 2:
                return new PhysicalKeyboardShortcutDao(appDatabase_Impl);
            case 3:
                return new KeyboardLayoutLoader4(appDatabase_Impl);
            case 4:
                return new SpacerDefinitionDao(appDatabase_Impl);
            case 5:
                return new StateHolder(appDatabase_Impl);
            case 6:
                return new StorageCoordinator(appDatabase_Impl);
            case 7:
                return new UserTemplateDao(appDatabase_Impl);
            case 8:
                return new SystemUserDictionaryDao(appDatabase_Impl);
            case 9:
                return new SuggestionSource(appDatabase_Impl);
            case 10:
                return new BatchProcessor(appDatabase_Impl);
            case 11:
                return new DispatcherHolder(appDatabase_Impl);
            case 12:
                return new NgWordDao(appDatabase_Impl);
            case 13:
                return new KeyboardComponents(appDatabase_Impl);
            case 14:
                return new OrderOverrideDao(appDatabase_Impl);
            case 15:
                return new KeyboardActionStore(appDatabase_Impl);
            case 16:
                return new SourceHolder(appDatabase_Impl);
            case 17:
                return new EntryStore(appDatabase_Impl);
            default:
                return new LayoutTransactionHolder(appDatabase_Impl);
        }
    }
}
