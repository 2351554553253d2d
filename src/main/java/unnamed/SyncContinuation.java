/*
 * Resumes EntrySyncer.syncEntries: invokeSuspend stores the incoming result, sets the top bit of
 * label and re-enters syncEntries with two nulls and itself as the continuation.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class SyncContinuation extends ContinuationImpl {
   /**
    * Nothing in this class reads or writes this field, or any field down to count.
    */
   public EntrySyncer target;
   public ArrayList items;
   public Serializable payload;
   public Ref.IntRef firstRef;
   public Ref.IntRef secondRef;
   public Iterator iterator;
   public PendingEntry item;
   public String key;
   public long timestamp;
   public int index;
   public int count;
   public Object result;
   public int label;
   public final EntrySyncer syncer;

   public SyncContinuation(EntrySyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.syncer = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.syncer.syncEntries(null, null, this);
   }
}
