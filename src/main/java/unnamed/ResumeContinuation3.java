/*
 * Holds the state of a suspended InputSessionHandler.handle call. invokeSuspend records the resume
 * value and re-enters handle, passing this object as the continuation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation3 extends ContinuationImpl {
      public boolean flag;
      public Object firstArg;
      public Object secondArg;
      public FileRef firstState;
      public CoroutineContext flowCollector;
      public FileRef secondState;
      public KeyboardHelper sharedFlow;
      public Object result;
      public int label;
      public final InputSessionHandler owner;

      public ResumeContinuation3(InputSessionHandler owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Setting the sign bit marks the call into handle as a resumption.
         this.label |= Integer.MIN_VALUE;
         return this.owner.handle(false, null, this);
      }
   }
