package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Builds AppDatabase by hand with a fixed name, 48 manual migrations, no destructive fallback
 * versions, and a journal mode chosen by device RAM class.
 */
public abstract class DatabaseBuilder implements Provider {

    /**
     * Each return null follows a fail call and is reached only if that call returns. The outer
     * catch rethrows every Throwable unchanged.
     */
    public static AppDatabase buildDatabase(Context context) {
        try {
            String databaseName = "learn_database";
            // The name is a non-empty constant. The check keeps the rule that a file-backed
            // database needs a name.
            boolean blankName = StringUtils.isBlank(databaseName);
            if (blankName) {
                ErrorReporter.fail("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                return null;
            }
            ArrayList callbacks = new ArrayList();
            ArrayList typeConverters = new ArrayList();
            MigrationContainer migrationContainer = new MigrationContainer((byte) 3);
            LinkedHashSet destructiveVersions = new LinkedHashSet();
            LinkedHashSet migrationVersions = new LinkedHashSet();
            ArrayList autoMigrationSpecs = new ArrayList();
            ClassKey classKey = Reflection.a(AppDatabase.class);
            // The size 48 is repeated in the loop and in the copy below. Adding a migration means
            // updating all three places along with the new entry.
            Migration[] migrationArr = new Migration[48];
            int index = 0;

            migrationArr[0] = AppDatabase.MIGRATION_1_2;
            migrationArr[1] = AppDatabase.MIGRATION_2_3;
            migrationArr[2] = AppDatabase.MIGRATION_3_4;
            migrationArr[3] = AppDatabase.MIGRATION_4_5;
            migrationArr[4] = AppDatabase.MIGRATION_5_6;
            migrationArr[5] = AppDatabase.MIGRATION_6_7;
            migrationArr[6] = AppDatabase.MIGRATION_7_8;
            migrationArr[7] = AppDatabase.MIGRATION_8_9;
            migrationArr[8] = AppDatabase.MIGRATION_9_10;
            migrationArr[9] = AppDatabase.MIGRATION_10_11;
            migrationArr[10] = AppDatabase.MIGRATION_11_12;
            migrationArr[11] = AppDatabase.MIGRATION_12_13;
            migrationArr[12] = AppDatabase.MIGRATION_13_14;
            migrationArr[13] = AppDatabase.MIGRATION_14_15;
            migrationArr[14] = AppDatabase.MIGRATION_15_16;
            migrationArr[15] = AppDatabase.MIGRATION_16_17;
            migrationArr[16] = AppDatabase.MIGRATION_17_18;
            migrationArr[17] = AppDatabase.MIGRATION_18_19;
            migrationArr[18] = AppDatabase.MIGRATION_19_20;
            migrationArr[19] = AppDatabase.MIGRATION_20_21;
            migrationArr[20] = AppDatabase.MIGRATION_21_22;
            migrationArr[21] = AppDatabase.MIGRATION_22_23;
            migrationArr[22] = AppDatabase.MIGRATION_23_24;
            migrationArr[23] = AppDatabase.MIGRATION_24_25;
            migrationArr[24] = AppDatabase.MIGRATION_25_26;
            migrationArr[25] = AppDatabase.MIGRATION_26_27;
            migrationArr[26] = AppDatabase.MIGRATION_27_28;
            migrationArr[27] = AppDatabase.MIGRATION_28_29;
            migrationArr[28] = AppDatabase.MIGRATION_29_30;
            migrationArr[29] = AppDatabase.MIGRATION_30_31;
            migrationArr[30] = AppDatabase.MIGRATION_31_32;
            migrationArr[31] = AppDatabase.MIGRATION_32_33;
            migrationArr[32] = AppDatabase.MIGRATION_33_34;
            migrationArr[33] = AppDatabase.MIGRATION_34_35;
            migrationArr[34] = AppDatabase.MIGRATION_35_36;
            migrationArr[35] = AppDatabase.MIGRATION_36_37;
            migrationArr[36] = AppDatabase.MIGRATION_37_38;
            migrationArr[37] = AppDatabase.MIGRATION_38_39;
            migrationArr[38] = AppDatabase.MIGRATION_39_40;
            migrationArr[39] = AppDatabase.MIGRATION_40_41;
            migrationArr[40] = AppDatabase.MIGRATION_41_42;
            migrationArr[41] = AppDatabase.MIGRATION_42_43;
            migrationArr[42] = AppDatabase.MIGRATION_43_44;
            migrationArr[43] = AppDatabase.MIGRATION_44_45;
            migrationArr[44] = AppDatabase.MIGRATION_45_46;
            migrationArr[45] = AppDatabase.MIGRATION_46_47;
            migrationArr[46] = AppDatabase.MIGRATION_47_48;
            migrationArr[47] = AppDatabase.MIGRATION_48_49;

            while (index < 48) {
                Migration element = migrationArr[index];
                // Both fields of every migration are gathered so they can be checked against
                // destructiveVersions below.
                migrationVersions.add(Integer.valueOf((int) element.a));
                migrationVersions.add(Integer.valueOf((int) element.b));
                index++;
            }
            Migration[] elements = Arrays.copyOf(migrationArr, 48);

            for (Migration migration : elements) {
                migrationContainer.addMigration(migration);
            }

            // At this point destructiveVersions is still empty, so no conflict can be found. The
            // check only matters once fallback versions are added to that set.
            if (!migrationVersions.isEmpty()) {
                Iterator iterator = migrationVersions.iterator();
                while (iterator.hasNext()) {
                    int intValue = ((Number) iterator.next()).intValue();
                    if (destructiveVersions.contains(Integer.valueOf(intValue))) {
                        ThrowHelper.fail(HashUtil.withNumber(intValue, "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                        return null;
                    }
                }
            }

            ModeResolver modeResolver = new ModeResolver();
            // "activity" is the ActivityManager service name. Low-RAM devices and a missing
            // ActivityManager get TRUNCATE, and all others get WAL.
            Object systemService = context.getSystemService("activity");
            ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;

            JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                    ? JournalMode.WRITE_AHEAD_LOGGING
                    : JournalMode.TRUNCATE;

            ExecutorHolder executorHolder = MainThreadDispatcher.Companion;
            DbOptions dbOptions = new DbOptions(context, databaseName, modeResolver, migrationContainer, callbacks, false, journalMode, executorHolder, executorHolder, null, true, false, destructiveVersions, null, null, null, typeConverters, autoMigrationSpecs, false, null, null);

            Class jClass = classKey.jClass;
            Object instance;

            // Calling getClass() on a value acts as a null check and throws NullPointerException
            // on null.
            jClass.getClass();
            Package pkg = jClass.getPackage();
            String name = pkg != null ? pkg.getName() : null;
            if (name == null) {
                name = "";
            }

            String canonicalName = jClass.getCanonicalName();
            // getCanonicalName() is null for local and anonymous classes, so such a class fails
            // here.
            canonicalName.getClass();

            // Strips the package and its dot. For example, "a.b.Outer.Inner" in package "a.b"
            // becomes "Outer.Inner", and the implementation name becomes "a.b.Outer_Inner_Impl".
            if (name.length() != 0) {
                canonicalName = canonicalName.substring(name.length() + 1);
            }

            // The generated implementation class is named <NestedName>_Impl in the same package
            String simpleName = canonicalName.replace('.', '_');
            String implName = simpleName.concat("_Impl");
            try {
                String qualifiedImplName;
                if (name.length() == 0) {
                    qualifiedImplName = implName;
                } else {
                    qualifiedImplName = name + "." + implName;
                }

                // Loads and initialises the class through the database class's own loader.
                Class<?> legacyReflectionClass = Class.forName(qualifiedImplName, true, jClass.getClassLoader());
                legacyReflectionClass.getClass();

                // A missing no-arg constructor or a failure inside it is not caught here. It
                // reaches the outer catch and is rethrown as is.
                instance = legacyReflectionClass.getDeclaredConstructor(null).newInstance(null);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Cannot find implementation for " + jClass.getCanonicalName() + ". " + implName + " does not exist. Is Room annotation processor correctly configured?", e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor " + jClass.getCanonicalName(), e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of " + jClass.getCanonicalName(), e);
            }

            BaseDatabase database = (BaseDatabase) instance;
            database.getClass();
            database.isBuilt = true;
            SchemaDelegate schemaDelegate;
            try {
                // NotImplementedError means there is no open delegate. The branch after this block
                // then runs and ends by throwing.
                schemaDelegate = database.createOpenDelegate();
                schemaDelegate.getClass();
            } catch (NotImplementedError unused) {
                schemaDelegate = null;
            }

            List emptyList = EmptyLists.INSTANCE;

            List list = dbOptions.callbacks;
            // A null callback list is treated as empty.
            if (list == null) {
                list = emptyList;
            }

            if (schemaDelegate != null) {
                FunctionRef transactionRef = new FunctionRef(2, database, TransactionHelpers.class, "compatTransactionCoroutineExecute",
                        "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        1, (byte) 8);
                ConnectionManager connectionManager = new ConnectionManager();
                connectionManager.configuration = dbOptions;
                connectionManager.openDelegate = schemaDelegate;
                connectionManager.callbacks = list;

                String memoryName = ":memory:";
                JournalMode configuredMode = dbOptions.journalMode;
                DictionaryLookup dictionaryLookup = dbOptions.driver;
                String configuredName = dbOptions.name;
                SQLiteDriver openHelper;
                // Without a driver the open-helper path is used, and at least one of the two must
                // be configured.
                if (dictionaryLookup == null) {
                    if (dbOptions.openHelperFactory == null) {
                        ErrorReporter.fail("SQLiteManager was constructed with both null driver and open helper factory!");
                        throw null;
                    }

                    DataBuffer dataBuffer = new DataBuffer(connectionManager, schemaDelegate.version);
                    Context context2 = dbOptions.context;
                    openHelper = new OpenHelper(context2, configuredName, dataBuffer);
                    connectionManager.supportOpenHelper = openHelper;
                    DispatchHolder dispatchHolder = new DispatchHolder(openHelper);

                    // A null name means an in-memory database, which uses SQLite's ":memory:"
                    // name.
                    String fileName = configuredName != null ? configuredName : memoryName;
                    connectionManager.connectionPool = new CallbackWrapper(dispatchHolder, fileName, transactionRef);
                } else {
                    connectionManager.supportOpenHelper = null;

                    if (dictionaryLookup.hasConnectionPool()) {
                        String fileName = configuredName != null ? configuredName : memoryName;
                        connectionManager.connectionPool = new CallbackWrapper(new MultiRoleAdapter(connectionManager, dictionaryLookup), fileName, transactionRef);
                    } else {
                        if (configuredName == null) {
                            connectionManager.connectionPool = new ConnectionPool(new MultiRoleAdapter(connectionManager, dictionaryLookup));
                        } else {
                            MultiRoleAdapter multiRoleAdapter = new MultiRoleAdapter(connectionManager, dictionaryLookup);

                            int maxReaders;

                            // Ordinal 1 allows one reader and ordinal 2 allows four. Any other
                            // journal mode throws before a pool is created.
                            int ordinal = configuredMode.ordinal();
                            if (ordinal == 1) {
                                maxReaders = 1;
                            } else if (ordinal == 2) {
                                maxReaders = 4;
                            } else {
                                throw new IllegalStateException(("Can't get max number of reader for journal mode '" + configuredMode + "'").toString());
                            }

                            if (configuredMode.ordinal() == 1 || configuredMode.ordinal() == 2) {
                                connectionManager.connectionPool =
                                    new ConnectionPool(multiRoleAdapter, configuredName, maxReaders);
                            } else {
                                throw new IllegalStateException(("Can't get max number of writers for journal mode '" + configuredMode + "'").toString());
                            }
                        }
                    }
                    openHelper = null;
                }

                // The WAL flag applies only to the open-helper path. The driver path leaves
                // openHelper null.
                boolean walEnabled = configuredMode == JournalMode.WRITE_AHEAD_LOGGING;
                if (openHelper != null) {
                    openHelper.setWriteAheadLoggingEnabled(walEnabled);
                }

                database.connectionManager = connectionManager;
                database.invalidationTracker = database.createInvalidationTracker();

                // Match every required auto migration spec against the supplied ones
                LinkedHashMap specMap = new LinkedHashMap<>();
                Set requiredSpecs = database.getRequiredAutoMigrationSpecs();
                List specs = dbOptions.autoMigrationSpecs;
                int specCount = specs.size();
                boolean[] usedSpecs = new boolean[specCount];
                // For each required spec, the search runs from the end, so the last matching
                // supplied instance is used. A missing spec aborts the build.
                for (ClassKey specClass : (Set<ClassKey>) requiredSpecs) {
                    int foundIndex = -1;
                    for (int i = specs.size() - 1; i >= 0; i--) {
                        if (specClass.isInstance(specs.get(i))) {
                            usedSpecs[i] = true;
                            foundIndex = i;
                            break;
                        }
                    }
                    if (foundIndex >= 0) {
                        specMap.put(specClass, specs.get(foundIndex));
                        continue;
                    }
                    ErrorReporter.failWith(specClass.getQualifiedName(), ") is missing in the database configuration.",
                            "A required auto migration spec (");
                    return null;
                }
                // Every supplied spec must have been claimed by a required one. An unclaimed spec
                // aborts the build.
                for (int i = specs.size() - 1; i >= 0; i--) {
                    if (i >= specCount || !usedSpecs[i]) {
                        ErrorReporter.fail("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                        return null;
                    }
                }

                // Register auto migrations that are not already supplied manually
                for (Migration migration : (List<Migration>) database.createAutoMigrations(specMap)) {
                    byte startVersion = migration.a;
                    byte endVersion = migration.b;
                    MigrationContainer container = dbOptions.migrationContainer;
                    LinkedHashMap migrations = container.a;
                    boolean containsKey;
                    if (migrations.containsKey((int) startVersion)) {
                        Map targets = (Map) migrations.get((int) startVersion);
                        // A start key with no inner map counts as having no targets.
                        if (targets == null) {
                            targets = EmptyMaps.INSTANCE;
                        }
                        containsKey = targets.containsKey((int) endVersion);
                    } else {
                        containsKey = false;
                    }
                    if (!containsKey) {
                        container.addMigration(migration);
                    }
                }

                // Match every required type converter against the supplied ones
                LinkedHashMap converterMap = database.getRequiredTypeConverters();
                List converters = dbOptions.typeConverters;
                boolean[] usedConverters = new boolean[converters.size()];
                // This follows the same rule as specs: the last matching instance wins, and a
                // missing converter throws with both class names. One instance may serve several
                // required classes.
                for (Map.Entry entry : (Set<Map.Entry>) converterMap.entrySet()) {
                    ClassKey key = (ClassKey) entry.getKey();
                    for (ClassKey converterClass : (List<ClassKey>) entry.getValue()) {
                        int foundIndex = -1;
                        for (int i = converters.size() - 1; i >= 0; i--) {
                            if (converterClass.isInstance(converters.get(i))) {
                                usedConverters[i] = true;
                                foundIndex = i;
                                break;
                            }
                        }
                        if (foundIndex < 0) {
                            String message = ("A required type converter (" + converterClass.getQualifiedName() + ") for " + key.getQualifiedName()
                                    + " is missing in the database configuration.").toString();
                            throw new IllegalArgumentException(message);
                        }
                        Object converter = converters.get(foundIndex);
                        database.typeConverters.put(converterClass, converter);
                    }
                }
                // Any supplied converter that no required class used aborts the build.
                for (int i = converters.size() - 1; i >= 0; i--) {
                    if (!usedConverters[i]) {
                        ValueErrors.fail(converters.get(i),
                                ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.",
                                "Unexpected type converter ");
                        return null;
                    }
                }

                database.internalQueryExecutor = dbOptions.queryExecutor;

                Executor executor = dbOptions.transactionExecutor;

                final ExecutorWrapper executorWrapper = new ExecutorWrapper(executor);
                database.internalTransactionExecutor = executorWrapper;
                Executor executor2 = database.internalQueryExecutor;
                // internalQueryExecutor was assigned just above, so this fails only when the
                // configuration has no query executor.
                if (executor2 == null) {
                    ObjectEquality.throwUninitialized("internalQueryExecutor");
                    throw null;
                }
                // The scope runs on the query executor with a fresh job. The transaction context
                // is derived from it with a dispatcher on the wrapped transaction executor.
                CoroutineContext queryContext =
                        (database.coroutineScope = ObjectEquality.createScope(
                                ContextHelper.combine(new ExecutorDispatcher(executor2), JobFactory.create())))
                                .coroutineContext;

                ExecutorWrapper transactionExecutor = database.internalTransactionExecutor;
                if (transactionExecutor == null) {
                    ObjectEquality.throwUninitialized("internalTransactionExecutor");
                    throw null;
                }

                database.transactionContext = queryContext.o(new ExecutorDispatcher(transactionExecutor));

                ConnectionManager manager = database.connectionManager;
                if (manager == null) {
                    ObjectEquality.throwUninitialized("connectionManager");
                    throw null;
                }
                // Unwrap the open helper until a CombinedListener is found
                SQLiteDriver listenerHelper = (SQLiteDriver) manager.supportOpenHelper;
                found: {
                    if (listenerHelper != null) {
                        while (true) {
                            if (listenerHelper instanceof CombinedListener) {
                                break found;
                            }
                            if (!(listenerHelper instanceof ConnectionWrapper)) {
                                break;
                            }
                            listenerHelper = ((ConnectionWrapper) listenerHelper).getDelegate();
                        }
                    }
                    listenerHelper = null;
                }
                CombinedListener combinedListener = (CombinedListener) listenerHelper;

                ConnectionManager manager2 = database.connectionManager;
                if (manager2 == null) {
                    ObjectEquality.throwUninitialized("connectionManager");
                    throw null;
                }
                // Makes the same walk looking for a ManagedConnection. The result does not change
                // what is returned.
                SQLiteDriver managedHelper = (SQLiteDriver) manager2.supportOpenHelper;
                if (managedHelper != null) {
                    while (true) {
                        if (managedHelper instanceof ManagedConnection) {
                            ManagedConnection managedConnection = (ManagedConnection) managedHelper;
                            return (AppDatabase) database;
                        }
                        if (!(managedHelper instanceof ConnectionWrapper)) {
                            break;
                        }
                        managedHelper = ((ConnectionWrapper) managedHelper).getDelegate();
                    }
                }
                managedHelper = null;
                ManagedConnection managedConnection = (ManagedConnection) managedHelper;
                return (AppDatabase) database;
            }

            // No open delegate is available
            new DatabaseWrapper(database);
            new FunctionRef(2, database, TransactionHelpers.class, "compatTransactionCoroutineExecute",
                    "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                    1, (byte) 7);
            ConnectionManager placeholderManager = new ConnectionManager();
            placeholderManager.configuration = dbOptions;
            placeholderManager.openDelegate = new PlaceholderDelegate("", -1, "");
            placeholderManager.callbacks = list;
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(placeholderManager, (byte) 3);
            CollectionUtils.forEachItem(list, new CallbackAction(callbackDispatcher));
            throw new NotImplementedError(0);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed. The
     * erased cast lets the original throwable, even a checked one, propagate unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
