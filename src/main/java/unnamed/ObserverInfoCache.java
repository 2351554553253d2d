/*
 * Decides, for each lifecycle observer class, whether it is served by adapter constructors (2) or
 * not (1), and caches both the answer and the constructors. resolveVersion first looks for a
 * generated adapter class named after the observer. Failing that, it scans the class for annotated
 * methods. Failing that, it merges the adapters of its LifecycleObserver superclass and interfaces
 * by recursing on them. instantiateAdapter invokes one such constructor on an observer.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.jvm.internal.ArrayIteratorKt;

public abstract class ObserverInfoCache {
    /**
     * Maps each class to its resolved value, 1 or 2, and is checked first, so a cached class skips
     * all the work below.
     */
    public static final HashMap typeCache = new HashMap();
    /**
     * Maps each class to its list of adapter constructors. It is filled whenever a class resolves
     * to 2, which lets the supertype merge below read a non-null list.
     */
    public static final HashMap eventCache = new HashMap();

    /**
     * Reflection failures are rethrown as unchecked RuntimeException with the original exception
     * as cause. An InvocationTargetException carries what the constructor itself threw.
     */
    public static void instantiateAdapter(Constructor constructor, androidx.lifecycle.LifecycleObserver transitionValuesHolder) {
        try {
            // The created instance can never be cast to the expected adapter type.
            constructor.newInstance(transitionValuesHolder).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        } catch (InstantiationException e3) {
            throw new RuntimeException(e3);
        } catch (InvocationTargetException e4) {
            throw new RuntimeException(e4);
        }
    }

    // Returns 2 when generated adapters are used for the class, 1 otherwise.
    public static int resolveVersion(Class klass) {
        Integer num = (Integer) typeCache.get(klass);
        if (num != null) {
            return num.intValue();
        }
        // Classes without a canonical name, such as anonymous or local classes, cannot yield an
        // adapter name and resolve to 1.
        if (klass.getCanonicalName() == null) {
            typeCache.put(klass, 1);
            return 1;
        }
        Constructor constructor = null;
        try {
            Package pkg = klass.getPackage();
            String canonicalName = klass.getCanonicalName();
            String name = pkg != null ? pkg.getName() : "";
            name.getClass();
            // Strips the package prefix and its dot. For class a.b.Outer in package a.b,
            // substring(4) leaves Outer, giving a.b.Outer_LifecycleAdapter. In the default package
            // the name is used whole, with no leading dot.
            if (name.length() != 0) {
                canonicalName.getClass();
                canonicalName = canonicalName.substring(name.length() + 1);
            }
            canonicalName.getClass();
            String strReplace = SpaceStrings.replace(canonicalName, ".", "_");
            String str = strReplace + "_LifecycleAdapter";
            if (name.length() != 0) {
                str = name + "." + strReplace + "_LifecycleAdapter";
            }
            // The adapter must declare a constructor taking the observer class. A missing adapter
            // class falls through to the annotation scan, but an adapter class without that
            // constructor becomes a RuntimeException.
            Constructor declaredConstructor = Class.forName(str).getDeclaredConstructor(klass);
            constructor = declaredConstructor;
            if (!declaredConstructor.isAccessible()) {
                constructor.setAccessible(true);
            }
        } catch (ClassNotFoundException unused) {
        } catch (NoSuchMethodException e2) {
            throw new RuntimeException(e2);
        }
        if (constructor != null) {
            // With a generated adapter, this class's constructor list holds just that one entry.
            eventCache.put(klass, HiltUtils.listOf(constructor));
            typeCache.put(klass, 2);
            return 2;
        }
        CallbackMethodCache methodCache = CallbackMethodCache.instance;
        // The per-class scan result is read first. When it is absent, the loop stores false if no
        // declared method carries AdapterAnnotation; on the first annotated method, it hands all
        // methods to createInfo and stops.
        Boolean boolValueOf = (Boolean) methodCache.hasCallbacksCache.get(klass);
        boolean hasCallbacks;
        if (boolValueOf == null) {
            Method[] methods;
            try {
                methods = klass.getDeclaredMethods();
            } catch (NoClassDefFoundError e3) {
                // Listing declared methods can fail when a signature refers to a class missing at
                // runtime, and that failure is turned into IllegalArgumentException.
                throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e3);
            }
            int length = methods.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    methodCache.hasCallbacksCache.put(klass, false);
                    hasCallbacks = false;
                    break;
                }
                if (((AdapterAnnotation) methods[i2].getAnnotation(AdapterAnnotation.class)) != null) {
                    methodCache.createInfo(klass, methods);
                    hasCallbacks = true;
                    break;
                }
                i2++;
            }
        } else {
            hasCallbacks = boolValueOf.booleanValue();
        }
        // Without annotated methods of its own, the class combines adapters from its
        // LifecycleObserver supertypes. If any of them resolves to 1, this class resolves to
        // 1 as well.
        if (!hasCallbacks) {
            Class superclass = klass.getSuperclass();
            ArrayList arrayList = null;
            if (superclass != null) {
                if (androidx.lifecycle.LifecycleObserver.class.isAssignableFrom(superclass)) {
                    superclass.getClass();
                    if (resolveVersion(superclass) == 1) {
                        typeCache.put(klass, 1);
                        return 1;
                    }
                    // A supertype that resolved to 2 always has an eventCache entry, so its list
                    // is copied as the start of this class's list.
                    Object obj = eventCache.get(superclass);
                    obj.getClass();
                    arrayList = new ArrayList((Collection) obj);
                }
            }
            ElementIterator it = ArrayIteratorKt.iterator(klass.getInterfaces());
            while (it.hasNext()) {
                Class cls = (Class) it.next();
                if (cls != null) {
                    if (androidx.lifecycle.LifecycleObserver.class.isAssignableFrom(cls)) {
                        cls.getClass();
                        if (resolveVersion(cls) == 1) {
                            typeCache.put(klass, 1);
                            return 1;
                        }
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        Object obj2 = eventCache.get(cls);
                        obj2.getClass();
                        arrayList.addAll((Collection) obj2);
                    }
                }
            }
            // With no LifecycleObserver supertype, the list stays null and the class resolves to
            // 1. Otherwise the merged constructors of all such supertypes are cached with 2.
            if (arrayList != null) {
                eventCache.put(klass, arrayList);
                typeCache.put(klass, 2);
                return 2;
            }
            typeCache.put(klass, 1);
            return 1;
        }
        // Classes with annotated methods of their own resolve to 1 without looking at supertypes.
        typeCache.put(klass, 1);
        return 1;
    }
}
