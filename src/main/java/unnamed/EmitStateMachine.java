/*
 * Saves the resume value of a suspended UiUpdateCollector.emit call and re-enters emit with itself
 * as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateMachine extends ContinuationImpl {
      public Object result;
      public int label;
      public final UiUpdateCollector emitter;

      public EmitStateMachine(UiUpdateCollector emitter, Continuation completion) {
         super(completion);
         this.emitter = emitter;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // The sign bit marks this call as a resumption, not a first call.
         this.label |= Integer.MIN_VALUE;
         return this.emitter.emit(null, this);
      }
   }
