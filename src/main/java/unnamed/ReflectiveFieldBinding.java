/*
 * Binds one Java field to a serialized name and writes its value through a type adapter. The value
 * comes from the getter method when one was supplied and straight from the field otherwise.
 * writeField does not consult the serialized or deserialized flags or the null adapter.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveFieldBinding {

     public final Method getter;
     public final ValueTypeAdapter nullAdapter;
     public final boolean serialized;
     public final boolean deserialized;
    public final String serializedName;
    public final String fieldName;
    public final Field field;
    public final ValueTypeAdapter valueAdapter;

     public ReflectiveFieldBinding(String serializedName, Field field, Method getter, ValueTypeAdapter valueAdapter, ValueTypeAdapter nullAdapter, boolean serialized, boolean deserialized) {
          this.getter = getter;
          this.valueAdapter = valueAdapter;
          this.nullAdapter = nullAdapter;
          this.serialized = serialized;
          this.deserialized = deserialized;
          this.serializedName = serializedName;
          this.field = field;
          // fieldName is the Java field's own name, which can differ from serializedName.
          this.fieldName = field.getName();
     }

     public final void writeField(JsonOutputWriter writer, Object source) throws IOException, IllegalAccessException {
          Method method = this.getter;
          Object object;
          if (method != null) {
               try {
                    object = method.invoke(source, new Object[0]);
               } catch (InvocationTargetException invocationTargetException) {
                    // An exception thrown inside the getter is rethrown as a DictionaryException
                    // naming the accessor, with the getter's own exception as its cause.
                    String str = MemberDescriber.describe(method, false);
                    throw new DictionaryException(StringFormatter.format("Accessor ", str, " threw exception"), invocationTargetException.getCause());
               }
          } else {
               // Field.get throws IllegalAccessException if the field is not accessible; this
               // method declares that exception rather than catching it.
               object = this.field.get(source);
          }
          // A value that refers back to its owner is not written.
          if (object == source) {
               // The name is skipped as well, so no key is written without a value.
               return;
          }
          writer.name(this.serializedName);
          this.valueAdapter.write(writer, object);
     }
}
