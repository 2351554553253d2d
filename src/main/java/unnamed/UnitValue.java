/*
 * Value type whose instances all compare equal and share hash code 0, so any two are
 * interchangeable; INSTANCE is the shared one.
 */
package unnamed;

public final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   static {
      AndroidUtil.toRadixKey(0);
      AndroidUtil.toRadixKey(1);
      AndroidUtil.toRadixKey(2);
   }

   // All instances are equal to each other.
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof UnitValue)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return 0;
   }
}
