package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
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

    /** True for a builder's working copy until it is built; default instances are never mutable. */
    private boolean mutable;

    public final boolean isMutable() {
        return mutable;
    }

    public final void markImmutable() {
        mutable = false;
    }

    /** A new empty message of this type (operation 4) that a builder may change. */
    public final GeneratedMessageBase newMutableInstance() {
        GeneratedMessageBase message = (GeneratedMessageBase) dynamicMethod(4);
        message.mutable = true;
        return message;
    }

    /** Operation 1 gives 1 when the message holds every field it needs. */
    public static boolean isInitialized(GeneratedMessageBase message, boolean memoize) {
        return ((Byte) message.dynamicMethod(1)) == 1;
    }

    /** A new builder of this type (operation 5). */
    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    /** A builder that starts from a copy of this message. */
    public final Object toBuilder() {
        MessageBuilder builder = (MessageBuilder) createBuilder();
        builder.ensureMutable();
        mergeFrom(builder.message, this);
        return builder;
    }

    /** Makes the message's list fields unmodifiable, so a built message can't change. */
    public static void makeImmutable(GeneratedMessageBase message) {
        try {
            for (Field field : fieldsOf(message.getClass())) {
                Object value = field.get(message);
                if (value instanceof List) {
                    field.set(message, Collections.unmodifiableList((List) value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies every field of from into to; both are messages of the same class. */
    public static void mergeFrom(GeneratedMessageBase to, GeneratedMessageBase from) {
        try {
            for (Field field : fieldsOf(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fieldsOf(Class<?> type) {
        java.util.ArrayList<Field> fields = new java.util.ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The message's class and its fields, as name=value pairs. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName()).append('{');
        try {
            String separator = "";
            for (Field field : fieldsOf(getClass())) {
                text.append(separator).append(field.getName()).append('=').append(field.get(this));
                separator = ", ";
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return text.append('}').toString();
    }
}
