package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Creates the empty enum containers that MultiRoleAdapter.createAdapter hands Gson: kind 0 an
 * EnumSet and kind 1 an EnumMap, for the enum class that is the type's first type argument.
 */
public class EnumFactory implements ObjectConstructor {
    public final Type type;
    public final byte kind;

    public EnumFactory(Type type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        String name = kind == 0 ? "EnumSet" : "EnumMap";
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid " + name + " type: " + type);
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid " + name + " type: " + type);
        }
        if (kind == 0) {
            return EnumSet.noneOf((Class) elementType);
        }
        return new EnumMap((Class) elementType);
    }
}
