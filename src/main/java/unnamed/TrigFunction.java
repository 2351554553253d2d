/*
 * Evaluates one trigonometric function on a Double, with the angle unit read from angleUnit.first
 * on every call. Ids 0 to 2 are sin, cos and tan, ids 3 and 4 are asin and acos, and any other id
 * is atan.
 */
package unnamed;

public final class TrigFunction implements SingleArgFunction {
   public final byte functionId;
   public final MultiRoleAdapter angleUnit;

   public TrigFunction(MultiRoleAdapter angleUnit, byte functionId) {
      this.functionId = functionId;
      this.angleUnit = angleUnit;
   }

   @Override
   public final Object invoke(Object p1) {
      byte fn = this.functionId;
      AngleUnit degrees = AngleUnit.DEGREES;
      MultiRoleAdapter angleUnit = this.angleUnit;
      double value = (Double) p1;
      double result;
      switch (fn) {
         case 0:
            // The forward functions convert a degree input to radians first, so with degrees set,
            // id 0 on 30 gives about 0.5.
            result = StrictMath.sin((AngleUnit) angleUnit.first == degrees ? StrictMath.toRadians(value) : value);
            break;
         case 1:
            result = StrictMath.cos((AngleUnit) angleUnit.first == degrees ? StrictMath.toRadians(value) : value);
            break;
         case 2:
            result = StrictMath.tan((AngleUnit) angleUnit.first == degrees ? StrictMath.toRadians(value) : value);
            break;
         case 3:
            {
               double asin = StrictMath.asin(value);
               // The inverse functions convert their radian result to degrees instead. An input
               // outside -1 to 1 gives NaN for asin and acos.
               return (AngleUnit) angleUnit.first == degrees ? StrictMath.toDegrees(asin) : asin;
            }
         case 4:
            {
               double acos = StrictMath.acos(value);
               return (AngleUnit) angleUnit.first == degrees ? StrictMath.toDegrees(acos) : acos;
            }
         default:
            {
               double atan = StrictMath.atan(value);
               return (AngleUnit) angleUnit.first == degrees ? StrictMath.toDegrees(atan) : atan;
            }
      }
      return result;
   }
}
