/*
 * Builds the Room database named "learn_database" for AppDatabase by hand, doing the work a Room
 * builder would. It registers 48 migrations taken from AppDatabase, checks their versions against
 * the destructive-migration set and picks a journal mode from whether the device is low on RAM.
 * All of this goes into a DatabaseConfiguration. It then loads the generated implementation class
 * by reflection, creates it with its no-argument constructor and calls init with that
 * configuration. Any failure leaves buildDatabase as thrown, with checked exceptions passed
 * through unwrapped by rethrowUnchecked.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabase.JournalMode;
import androidx.room.migration.Migration;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import javax.inject.Provider;

public abstract class DatabaseBuilder implements Provider {

    public static AppDatabase buildDatabase(Context context) {
        try {
            // A fixed, non-blank name, so the blank check below passes; the same name is passed to
            // DatabaseConfiguration as the database name.
            String databaseName = "learn_database";
            boolean blankName = StringUtils.isBlank(databaseName);
            if (blankName) {
                ErrorReporter.fail("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                return null;
            }
            // These collections stay empty here but are still handed to DatabaseConfiguration,
            // which takes them by position.
            ArrayList callbacks = new ArrayList();
            ArrayList typeConverters = new ArrayList();
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            LinkedHashSet destructiveVersions = new LinkedHashSet();
            LinkedHashSet migrationVersions = new LinkedHashSet();
            ArrayList autoMigrationSpecs = new ArrayList();
            KClass classKey = Reflection.getOrCreateKotlinClass(AppDatabase.class);
            // The size 48 must match the assignments below and the loop bound; a larger size would
            // leave null entries, and element.startVersion would throw NullPointerException.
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

            // Collects each start and end version for the destructive check below; the
            // LinkedHashSet keeps one copy of versions shared by neighbouring migrations, such as
            // 2 ending the first and starting the second.
            while (index < 48) {
                Migration element = migrationArr[index];
                migrationVersions.add(Integer.valueOf(element.startVersion));
                migrationVersions.add(Integer.valueOf(element.endVersion));
                index++;
            }
            // Arrays.copyOf at full length gives a second array holding the same Migration
            // references.
            Migration[] elements = Arrays.copyOf(migrationArr, 48);

            for (Migration migration : elements) {
                migrationContainer.addMigration(migration);
            }

            if (!migrationVersions.isEmpty()) {
                Iterator iterator = migrationVersions.iterator();
                while (iterator.hasNext()) {
                    int intValue = ((Number) iterator.next()).intValue();
                    // A migration touching a version also listed for destructive fallback is
                    // inconsistent; ThrowHelper.throwIllegalArgument raises this with that version
                    // in the message.
                    if (destructiveVersions.contains(Integer.valueOf(intValue))) {
                        ThrowHelper.throwIllegalArgument(HashUtil.withNumber(intValue, "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                        return null;
                    }
                }
            }

            FrameworkSQLiteOpenHelperFactory modeResolver = new FrameworkSQLiteOpenHelperFactory();
            Object systemService = context.getSystemService("activity");
            // getSystemService may return null or another type; both leave activityManager null,
            // which selects TRUNCATE below.
            ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;

            // Write-ahead logging is used only when the ActivityManager is known and the device is
            // not low on RAM; otherwise TRUNCATE is used.
            JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                    ? JournalMode.WRITE_AHEAD_LOGGING
                    : JournalMode.TRUNCATE;

            // The same IO executor fills both executor slots of the configuration, so both kinds
            // of work share one pool.
            Executor executorHolder = ArchTaskExecutor.getIOThreadExecutor();
            // Arguments are positional; moving one of the boolean or null slots changes a
            // different setting, so check the constructor's order before editing.
            DatabaseConfiguration dbOptions = new DatabaseConfiguration(context, databaseName, modeResolver, migrationContainer, callbacks, false, journalMode, executorHolder, executorHolder, null, true, false, destructiveVersions, null, null, null, null, typeConverters, autoMigrationSpecs, false, null, null);

            Class jClass = JvmClassMappingKt.getJavaClass(classKey);
            Object instance;

            // The getClass calls on jClass, canonicalName and database serve only to throw
            // NullPointerException early if the value is null.
            jClass.getClass();
            Package pkg = jClass.getPackage();
            // A class in the default package has no package name; it is treated as empty so the
            // implementation name gets no prefix.
            String name = pkg != null ? pkg.getName() : null;
            if (name == null) {
                name = "";
            }

            String canonicalName = jClass.getCanonicalName();
            canonicalName.getClass();

            if (name.length() != 0) {
                // Strips the package and its dot but keeps nested class names, e.g.
                // a.b.Outer.Inner in package a.b becomes Outer.Inner.
                canonicalName = canonicalName.substring(name.length() + 1);
            }

            // The generated implementation class is named <NestedName>_Impl in the same package
            String simpleName = canonicalName.replace('.', '_');
            // Continuing the example: Outer_Inner_Impl, which becomes a.b.Outer_Inner_Impl below.
            String implName = simpleName.concat("_Impl");
            try {
                String qualifiedImplName;
                if (name.length() == 0) {
                    qualifiedImplName = implName;
                } else {
                    qualifiedImplName = name + "." + implName;
                }

                // Loaded and initialized through AppDatabase's own class loader, so the generated
                // class resolves wherever AppDatabase was loaded from.
                Class<?> legacyReflectionClass = Class.forName(qualifiedImplName, true, jClass.getClassLoader());
                legacyReflectionClass.getClass();

                // A missing no-argument constructor or one that throws is not caught by the
                // handlers below and reaches the outer catch instead.
                instance = legacyReflectionClass.getDeclaredConstructor(null).newInstance(null);
            } catch (ClassNotFoundException e) {
                // Each reflection failure caught here is wrapped in a RuntimeException naming the
                // class, with the original as cause.
                throw new RuntimeException("Cannot find implementation for " + jClass.getCanonicalName() + ". " + implName + " does not exist. Is Room annotation processor correctly configured?", e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor " + jClass.getCanonicalName(), e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of " + jClass.getCanonicalName(), e);
            }

            RoomDatabase database = (RoomDatabase) instance;
            database.getClass();
            // Room's own init opens nothing yet: it sets up the connection manager with the open
            // delegate, the invalidation tracker, the type converters and the executors from this
            // configuration.
            database.init(dbOptions);
            return (AppDatabase) database;
        } catch (Throwable thrown) {
            // Rethrows whatever was raised, including the RuntimeExceptions built above, without
            // wrapping; the throw keyword only satisfies the compiler, since rethrowUnchecked
            // never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as is, while the
     * signature lets callers treat it as unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
