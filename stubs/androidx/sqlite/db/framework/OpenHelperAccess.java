/*
 * Stand-in access point: building a FrameworkSQLiteOpenHelper's open helper (DispatchLambda kind 17)
 * needs the served sqlite-framework's private nested OpenHelper and DBRefHolder classes, which
 * this helper reaches by reflection.
 */
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.reflect.Constructor;

public final class OpenHelperAccess {
    private OpenHelperAccess() {
    }

    /** A new open helper whose database holder starts empty. */
    public static SQLiteOpenHelper newOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLossOnRecovery) {
        try {
            Class<?> holderClass = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper$DBRefHolder");
            Constructor<?> holderConstructor = holderClass.getDeclaredConstructor(FrameworkSQLiteDatabase.class);
            holderConstructor.setAccessible(true);
            Object holder = holderConstructor.newInstance((Object) null);
            Class<?> helperClass = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper$OpenHelper");
            Constructor<?> helperConstructor = helperClass.getDeclaredConstructor(Context.class, String.class, holderClass, SupportSQLiteOpenHelper.Callback.class, boolean.class);
            helperConstructor.setAccessible(true);
            return (SQLiteOpenHelper) helperConstructor.newInstance(context, name, holder, callback, allowDataLossOnRecovery);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("FrameworkSQLiteOpenHelper.OpenHelper", e);
        }
    }
}
