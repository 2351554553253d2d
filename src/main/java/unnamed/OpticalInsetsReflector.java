/*
 * Looks up, once at class load and by reflection, the Drawable.getOpticalInsets method and the
 * left, top, right and bottom fields of android.graphics.Insets. Results are published through
 * static fields, with isAvailable true only when every lookup succeeded.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class OpticalInsetsReflector {

    /**
     * The Method and Field members are non-null exactly when this is true.
     */
    public static boolean isAvailable;
    /**
     * Takes no arguments, so it is invoked on a Drawable with an empty argument list.
     */
    public static Method getOpticalInsetsMethod;

    public static Field leftField;

    public static Field topField;

    public static Field rightField;

    public static Field bottomField;

    // All members stay null unless every reflective lookup succeeds
    static {
        boolean available;
        Method method;
        Field left;
        Field top;
        Field right;
        Field bottom;
        Class<?> insetsClass;
        // Lookups run in order, and the first failure skips the rest; the catch then clears every
        // local, so earlier successes are dropped. Unchecked exceptions such as SecurityException
        // are not caught and would fail class initialisation.
        try {
            insetsClass = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            left = insetsClass.getField("left");
            top = insetsClass.getField("top");
            right = insetsClass.getField("right");
            bottom = insetsClass.getField("bottom");
            available = true;
        } catch (NoSuchFieldException | NoSuchMethodException | ClassNotFoundException ignored) {
            available = false;
            method = null;
            left = null;
            top = null;
            right = null;
            bottom = null;
        }
        if (available) {
            getOpticalInsetsMethod = method;
            leftField = left;
            topField = top;
            rightField = right;
            bottomField = bottom;
            isAvailable = true;
        } else {
            getOpticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
            isAvailable = false;
        }
    }
}
