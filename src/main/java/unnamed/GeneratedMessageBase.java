package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The base of the app's generated settings messages; each registers its default instance by class. */
public abstract class GeneratedMessageBase {
    public static final ConcurrentHashMap<Class<?>, GeneratedMessageBase> defaultInstances = new ConcurrentHashMap<>();

    public static <T extends GeneratedMessageBase> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    public static <T extends GeneratedMessageBase> void registerDefault(Class<T> type, T instance) {
        registerDefaultInstance(type, instance);
    }

    /**
     * Runs one of the message's generated operations, chosen by number. The generated messages
     * implement it under one of the two names; each name forwards to the other.
     */
    public Object dispatchMethod(int method) {
        return dynamicMethod(method);
    }

    public Object dynamicMethod(int method) {
        return dispatchMethod(method);
    }
}
