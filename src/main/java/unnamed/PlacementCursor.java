/*
 * A value pairing a target, a grid span, an insert preference and a source operation, compared and
 * hashed over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementCursor {
   public final CycleState target;
   public final GridSpan span;
   public final InsertPreference policy;
   public final EditOperation source;

   public PlacementCursor(CycleState target, GridSpan span, InsertPreference policy, EditOperation source) {
      super();
      this.target = target;
      this.span = span;
      this.policy = policy;
      this.source = source;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlacementCursor)) {
         return false;
      } else {
         PlacementCursor cursor = (PlacementCursor) other;
         // target and span compare with equals, which also accepts null on both sides, while
         // policy and source compare by reference.
         if (!Intrinsics.areEqual(this.target, cursor.target)) {
            return false;
         } else if (!Intrinsics.areEqual(this.span, cursor.span)) {
            return false;
         } else if (this.policy != cursor.policy) {
            return false;
         } else {
            return this.source == cursor.source;
         }
      }
   }

   public int hashCode() {
      // Calls hashCode on each field, so hashing needs all four to be non-null even though equals
      // tolerates a null target and span. The 31 multipliers make field order matter.
      return ((this.target.hashCode() * 31 + this.span.hashCode()) * 31 + this.policy.hashCode()) * 31 + this.source.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PlacementCursor(target=");
      builder.append(this.target);
      builder.append(", span=");
      builder.append(this.span);
      builder.append(", policy=");
      builder.append(this.policy);
      builder.append(", source=");
      builder.append(this.source);
      builder.append(')');
      return builder.toString();
   }
}
