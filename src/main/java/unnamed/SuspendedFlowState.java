/*
 * Resumes LearnRepository.insertAll: invokeSuspend stores the incoming result, sets the top bit of
 * label and calls insertAll again with null and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedFlowState extends ContinuationImpl {
   public Object result;
   public int label;
   public final LearnRepository repository;

   public SuspendedFlowState(LearnRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.insertAll(null, this);
   }
}
