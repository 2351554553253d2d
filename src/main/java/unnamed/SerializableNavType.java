/*
 * Navigation argument type for one Serializable class, storing values in a Bundle under a key and
 * reading them back. The class is checked when the type is built, and it then fixes the type's
 * name, equality and hash. Parsing from text is refused, so these arguments cannot take default
 * values written as strings.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavType;

import java.io.Serializable;

public class SerializableNavType extends NavType {
    public final Class type;

    public SerializableNavType(@NonNull final Class type) {
        // Passing true lets this type hold null values; enum classes are rejected below, unlike in
        // the int constructor.
        super(true);
        if (!Serializable.class.isAssignableFrom(type)) {
            ExceptionHelper.fail(type, " does not implement Serializable.");
            // If fail ever returned, throw null would still raise a NullPointerException, so
            // construction never completes with a bad class.
            throw null;
        }
        if (type.isEnum()) {
            ExceptionHelper.fail(type, " is an Enum. You should use EnumType instead.");
            throw null;
        }
        this.type = type;
    }

    @Override
    public final void put(@NonNull final Bundle bundle, @NonNull final String key,
                    @NonNull final Object value) {
        Serializable serializable = (Serializable) value;
        //noinspection ConstantConditions
        if (key == null || serializable == null) {
            throw new NullPointerException("key and value must not be null.");
        }
        // cast throws ClassCastException when the value is not an instance of type, so a
        // mismatched value never reaches the bundle.
        type.cast(serializable);
        bundle.putSerializable(key, serializable);
    }

    @NonNull
    @Override
    public Serializable parseValue(@NonNull final String value) {
        //noinspection ConstantConditions
        if (value == null) {
            throw new NullPointerException("value must not be null.");
        }
        // Every non-null input ends here, since there is no text form to parse.
        throw new UnsupportedOperationException(
                "Serializables don't support default values.");
    }

    @NonNull
    @Override
    public String getName() {
        return type.getName();
    }

    @Override
    public final Object get(@NonNull Bundle bundle, @NonNull String key) {
        //noinspection ConstantConditions
        if (bundle == null || key == null) {
            throw new NullPointerException("bundle and key must not be null.");
        }
        // The value is only cast to Serializable, not checked against type; a missing key yields
        // null.
        return (Serializable) bundle.get(key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SerializableNavType)) return false;
        return type.equals(((SerializableNavType) obj).type);
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    // The int parameter only selects this constructor, which passes false to the base type.
    public SerializableNavType(int i, @NonNull final Class type) {
        // Passing false disallows null values, and this path skips the enum check, so enum classes
        // are accepted.
        super(false);
        if (!Serializable.class.isAssignableFrom(type)) {
            ExceptionHelper.fail(type, " does not implement Serializable.");
            throw null;
        }
        this.type = type;
    }
}
