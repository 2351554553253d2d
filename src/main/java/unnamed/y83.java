/*
 * Implements ml2. The constructor passes provider to a new x81 built with 12 and keeps new m1 and
 * if1 instances. b(item) builds a z83 from item, a, b, vm0.a, d and false.
 */
package unnamed;

public final class y83 implements ml2 {
   public final cb0 a;
   public final x81 b;
   public final m1 c;
   public final if1 d;

   public y83(cb0 factory, aw0 provider) {
      x81 wrapped = new x81(provider, (byte) 12);
      m1 defaults = new m1();
      if1 fallback = new if1((byte) 17);
      this.a = factory;
      this.b = wrapped;
      this.c = defaults;
      this.d = fallback;
   }

   @Override
   public final df b(al2 item) {
      // item.b must not be null; each getClass call throws NullPointerException otherwise.
      item.b.getClass();
      item.b.getClass();
      item.b.getClass();
      return new z83(item, this.a, this.b, (tm0) vm0.a, this.d, false);
   }
}
