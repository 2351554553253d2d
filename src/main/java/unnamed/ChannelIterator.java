/*
 * Lets a coroutine walk a segmented channel one element at a time. hasNext claims the next receive
 * index, finds the segment and cell for it, and either takes a value at once or suspends until a
 * sender fills the cell or the channel closes. The value found waits in bufferedValue until next
 * hands it back and resets the buffer, so each next must follow a hasNext. While suspended, the
 * pending continuation sits in a field so cleanSegment can pass a cell to it. ChannelSegments
 * markers tell the cases apart.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.CancellableContinuation;

public final class ChannelIterator implements SegmentCleaner {
   /**
    * Set only while hasNext is waiting on a cell, and reset to null once a value or the close has
    * been delivered.
    */
   public CancellableContinuation continuation;
   public final ImportRequest channel;
   /**
    * Holds the EMPTY marker, the CLOSED marker, or a value received by hasNext that next has not
    * yet returned.
    */
   public Object bufferedValue;

   public ChannelIterator(ImportRequest channel) {
      this.channel = channel;
      bufferedValue = ChannelSegments.EMPTY;
   }

   @Override
   public final void cleanSegment(ReferenceCountedSegment segment, int index) {
      CancellableContinuation continuation = this.continuation;
      if (continuation != null) {
         continuation.onCancellation(segment, index);
      }
   }

   public final Object hasNext(CoroutineFrame frame) {
      try {
         // A value is already buffered from an earlier hasNext with no next in between, so no new
         // cell is claimed and repeated calls return true for the same value.
         if (bufferedValue != ChannelSegments.EMPTY && bufferedValue != ChannelSegments.CLOSED) {
            return Boolean.TRUE;
         }
         AtomicReferenceFieldUpdater segmentUpdater = ImportRequest.segmentUpdater;
         ImportRequest channel = this.channel;
         ChannelSegment segment = (ChannelSegment) segmentUpdater.get(channel);
         while (true) {
            // Checked on every pass before a cell is claimed. A close with a cause rethrows that
            // cause and a plain close returns false; both leave CLOSED buffered for next.
            if (channel.isClosedForReceive()) {
               bufferedValue = ChannelSegments.CLOSED;
               Throwable cause = channel.closeCause();
               if (cause != null) {
                  int mode = StackTraceRecovery.mode;
                  throw cause;
               }
               return Boolean.FALSE;
            }
            // Each receive owns one cell index: the segment id is the quotient and the cell is the
            // remainder. Were SEGMENT_SIZE 32, index 70 would go to segment 2, cell 6.
            long index = ImportRequest.receiveIndexUpdater.getAndIncrement(channel);
            long segmentSize = ChannelSegments.SEGMENT_SIZE;
            long id = index / segmentSize;
            int cellIndex = (int) (index % segmentSize);
            ChannelSegment current;
            // When findSegmentReceive gives null, the loop goes round and claims a fresh index
            // rather than retrying this one.
            if (segment.id != id) {
               current = channel.findSegmentReceive(id, segment);
               if (current == null) {
                  continue;
               }
            } else {
               current = segment;
            }
            // This first attempt passes no waiter, so the cell cannot be left holding this
            // iterator, and a SUSPENDED reply here ends in the unreachable failure.
            Object result = channel.updateCellReceive(current, cellIndex, index, null);
            if (result != ChannelSegments.SUSPENDED) {
               if (result == ChannelSegments.RETRY) {
                  // The cell is skipped, and it is marked cleaned in its segment only when a
                  // sender has already reached this index.
                  if (index < channel.sendersCounter()) {
                     current.onSlotCleaned();
                  }
                  segment = current;
                  continue;
               }
               if (result == ChannelSegments.FAILED) {
                  // No value yet: suspend until a sender delivers one or the channel closes
                  ImportRequest receiver = this.channel;
                  CancellableContinuation cont = InternalUtils.obtainContinuation(ContinuationUtils.intercepted(frame));
                  resume: {
                     try {
                        // Stored before the cell update because that update may park this iterator
                        // in the cell, and cleanSegment reads this field right after.
                        this.continuation = cont;
                        Object cellResult = receiver.updateCellReceive(current, cellIndex, index, this);
                        // With SUSPENDED the iterator now waits in the cell, cleanSegment hands
                        // that cell to the continuation, and tryResume is skipped.
                        if (cellResult == ChannelSegments.SUSPENDED) {
                           cleanSegment(current, cellIndex);
                        } else {
                           if (cellResult == ChannelSegments.RETRY) {
                              if (index < receiver.sendersCounter()) {
                                 current.onSlotCleaned();
                              }
                              // A skipped cell restarts the claim loop from the channel's current
                              // receive segment, and from here on this iterator is always passed
                              // as the waiter.
                              ChannelSegment retrySegment = (ChannelSegment) ImportRequest.segmentUpdater.get(receiver);
                              while (true) {
                                 // A close seen while still unresumed completes the continuation
                                 // directly with false, or with a Failure carrying the cause, and
                                 // bypasses tryResume.
                                 if (receiver.isClosedForReceive()) {
                                    CancellableContinuation pending = this.continuation;
                                    pending.getClass();
                                    this.continuation = null;
                                    bufferedValue = ChannelSegments.CLOSED;
                                    Throwable cause = channel.closeCause();
                                    if (cause == null) {
                                       pending.resumeWith(Boolean.FALSE);
                                       break resume;
                                    }
                                    pending.resumeWith(new Failure(cause));
                                    break resume;
                                 }
                                 long retryIndex = ImportRequest.receiveIndexUpdater.getAndIncrement(receiver);
                                 long retrySegmentSize = ChannelSegments.SEGMENT_SIZE;
                                 long retryId = retryIndex / retrySegmentSize;
                                 int retryCellIndex = (int) (retryIndex % retrySegmentSize);
                                 if (retrySegment.id != retryId) {
                                    ChannelSegment found = receiver.findSegmentReceive(retryId, retrySegment);
                                    if (found == null) {
                                       continue;
                                    }
                                    retrySegment = found;
                                 }
                                 Object retryResult = receiver.updateCellReceive(retrySegment, retryCellIndex, retryIndex, this);
                                 if (retryResult == ChannelSegments.SUSPENDED) {
                                    cleanSegment(retrySegment, retryCellIndex);
                                    break resume;
                                 }
                                 if (retryResult == ChannelSegments.RETRY) {
                                    if (retryIndex < receiver.sendersCounter()) {
                                       retrySegment.onSlotCleaned();
                                    }
                                    continue;
                                 }
                                 // FAILED cannot legitimately come back once a waiter has been
                                 // supplied.
                                 if (retryResult == ChannelSegments.FAILED) {
                                    throw new IllegalStateException("unexpected");
                                 }
                                 // For a value, the cell is marked cleaned and the value buffered,
                                 // and the continuation field is cleared before tryResume reports
                                 // true.
                                 retrySegment.onSlotCleaned();
                                 bufferedValue = retryResult;
                                 this.continuation = null;
                                 break;
                              }
                           } else {
                              current.onSlotCleaned();
                              bufferedValue = cellResult;
                              this.continuation = null;
                           }
                           cont.tryResume(Boolean.TRUE, null);
                        }
                     } catch (Throwable e) {
                        // Any throwable raised before resumption releases the claimed continuation
                        // before it propagates.
                        cont.releaseClaimed();
                        throw e;
                     }
                  }
                  // Yields either the immediate true or false result or the continuation's
                  // suspension outcome.
                  return cont.getResult();
               }
               current.onSlotCleaned();
               bufferedValue = result;
               return Boolean.TRUE;
            }
            ErrorReporter.fail("unreachable");
            return null;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the buffered value and resets the buffer to EMPTY, so each value is handed out once.
    * The CLOSED marker becomes the close cause, or a ChannelClosedException when there is none,
    * and calling without a prior hasNext fails.
    */
   public final Object next() {
      try {
         Object result = this.bufferedValue;
         Object empty = ChannelSegments.EMPTY;
         if (result != empty) {
            this.bufferedValue = empty;
            if (result == ChannelSegments.CLOSED) {
               Throwable cause = channel.closeCause();
               Throwable error = cause == null ? new ChannelClosedException("Channel was closed") : cause;
               int mode = StackTraceRecovery.mode;
               throw error;
            }
            return result;
         }
         ErrorReporter.fail("`hasNext()` has not been invoked");
         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
