package unnamed;

public final class ConsumeResultFunction implements a91 {
      public final byte kind;
      public final f50 target;

      public ConsumeResultFunction(f50 target, byte kind) {
         this.kind = kind;
         this.target = target;
      }

      /**
       * Every kind runs the same call on target and returns the unit value. kind only tags the
       * instance.
       */
      @Override
      public final Object invoke() {
         byte kind = this.kind;
         ld4 unit = ld4.a;
         f50 target = this.target;
         switch (kind) {
            case 0:
               iy1.p(target);
               return unit;
            case 1:
               iy1.p(target);
               return unit;
            case 2:
               iy1.p(target);
               return unit;
            case 3:
               iy1.p(target);
               return unit;
            case 4:
               iy1.p(target);
               return unit;
            default:
               iy1.p(target);
               return unit;
         }
      }
   }
