/*
 * Converts between JSON arrays and Java arrays of componentType. read collects elements through
 * xh2 into an ArrayList, then copies them into a new array of the component type. write emits each
 * element of any array through the same xh2.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class y9 extends TypeAdapter {
   public static final x9 c = new x9();
   public final xh2 b;
   public final Class a;

   public y9(gg1 context, TypeAdapter componentAdapter, Class componentType) {
      this.b = new xh2(context, componentAdapter, componentType);
      this.a = componentType;
   }

   @Override
   public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, qh2 {
      // When L() returns 9, H() is called and null is returned instead of an array.
      if (reader.L() == 9) {
         reader.H();
         return null;
      } else {
         ArrayList list = new ArrayList();
         reader.a();

         while (reader.s()) {
            list.add(this.b.c.b(reader));
         }

         reader.j();
         int size = list.size();
         Class componentType = this.a;
         // Primitive component types need Array.set per element, because toArray fills only Object
         // arrays; Array.set unwraps each boxed value.
         if (componentType.isPrimitive()) {
            Object array = Array.newInstance(componentType, size);

            for (int i = 0; i < size; ++i) {
               Array.set(array, i, list.get(i));
            }

            return array;
         } else {
            return list.toArray((Object[]) Array.newInstance(componentType, size));
         }
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      // A null array goes to o(); an empty one still gets e() and then j(), with nothing between
      // them.
      if (value == null) {
         writer.o();
      } else {
         writer.e();
         int length = Array.getLength(value);

         for (int i = 0; i < length; ++i) {
            Object element = Array.get(value, i);
            this.b.c(writer, element);
         }

         writer.j();
      }

   }
}
