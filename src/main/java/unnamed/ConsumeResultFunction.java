/*
 * A no-argument function that cancels the Job held in the captured coroutine context, passing no
 * cause, and returns Unit.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.JobKt;


public final class ConsumeResultFunction implements Function0 {
      public final byte kind;
      public final CoroutineContext target;

      public ConsumeResultFunction(CoroutineContext target, byte kind) {
         this.kind = kind;
         this.target = target;
      }

      @Override
      public final Object invoke() {
         byte kind = this.kind;
         Unit unit = Unit.INSTANCE;
         CoroutineContext target = this.target;
         // Every kind, including any value outside 0 to 4, takes the same action, so kind never
         // changes the outcome.
         switch (kind) {
            case 0:
               // If the context holds no Job element, the kotlinx.coroutines cancel on a context
               // does nothing.
               JobKt.cancel(target, (CancellationException) null);
               return unit;
            case 1:
               JobKt.cancel(target, (CancellationException) null);
               return unit;
            case 2:
               JobKt.cancel(target, (CancellationException) null);
               return unit;
            case 3:
               JobKt.cancel(target, (CancellationException) null);
               return unit;
            case 4:
               JobKt.cancel(target, (CancellationException) null);
               return unit;
            default:
               JobKt.cancel(target, (CancellationException) null);
               return unit;
         }
      }
   }
