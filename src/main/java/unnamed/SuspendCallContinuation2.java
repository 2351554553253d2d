/*
 * Holds the source, target, dictionary and step label of RoundingUtils.process across a
 * suspension, plus the value it resumes with.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation2 extends ContinuationImpl {
   public SuspendLambdaBase source;
   public FileRef target;
   public PredicateCollector dictionary;
   public Object result;
   public int label;

   public SuspendCallContinuation2(Continuation completion) {
      super(completion);
   }

   public Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Resumes process with this continuation as the only non-null argument.
      return RoundingUtils.process(null, null, this);
   }
}
