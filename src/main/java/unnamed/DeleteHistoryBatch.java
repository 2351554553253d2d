/*
 * Value holder for one batch of deletions: it records the input and tail text at the start,
 * whether committed text is deleted, and a builder that accumulates the deleted characters;
 * equals, hashCode and toString cover all four fields.
 */
package unnamed;

public final class DeleteHistoryBatch {
   public final String initialInput;
   public final String initialTail;
   public final boolean deletesCommittedText;
   public final StringBuilder deletedText;

   public DeleteHistoryBatch(String initialInput, String initialTail, boolean deletesCommittedText) {
      StringBuilder builder = new StringBuilder();
      this.initialInput = initialInput;
      this.initialTail = initialTail;
      this.deletesCommittedText = deletesCommittedText;
      // The builder starts empty and, as a public final field, stays the same instance while its
      // contents can still change.
      this.deletedText = builder;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof DeleteHistoryBatch) {
         DeleteHistoryBatch batch = (DeleteHistoryBatch)other;
         // initialInput is compared null-safely; deletedText uses StringBuilder's identity-based
         // equals, so two batches match only when they share one builder.
         return !ObjectEquality.areEqual(this.initialInput, batch.initialInput)
                 ? false
                 : (
                 !this.initialTail.equals(batch.initialTail)
                         ? false
                         : (!this.deletesCommittedText == !batch.deletesCommittedText
                         ? this.deletedText.equals(batch.deletedText)
                         : false)
         );
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int hash = HashCombiner.mixBoolean(
              HashCombiner.mixString((this.initialInput == null ? 0 : this.initialInput.hashCode()) * 31, 31, this.initialTail),
              31,
              this.deletesCommittedText
      );
      // The builder contributes its identity hash, which keeps hashCode consistent with the
      // identity comparison in equals.
      return this.deletedText.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return StringBuilders.of("DeleteHistoryBatch(initialInput=", this.initialInput, ", initialTail=", this.initialTail, ", deletesCommittedText=")
              .append(this.deletesCommittedText)
              .append(", deletedText=")
              .append((Object) this.deletedText)
              .append(")")
              .toString();
   }
}
