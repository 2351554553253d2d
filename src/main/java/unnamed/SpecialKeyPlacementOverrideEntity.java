/*
 * Immutable record of one key's placement override. It names the key by layout type, input mode
 * and key id, and gives its row and column position and spans in units, plus an updatedAt value.
 * All eight fields take part in equals, hashCode and toString, so two records that differ only in
 * updatedAt are unequal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialKeyPlacementOverrideEntity {
      public final String layoutType;
      public final String inputMode;
      public final String keyId;
      public final int rowUnits;
      public final int columnUnits;
      public final int rowSpanUnits;
      public final int columnSpanUnits;
      public final long updatedAt;

      public SpecialKeyPlacementOverrideEntity(String layoutType, String inputMode, String keyId, int rowUnits, int columnUnits, int rowSpanUnits, int columnSpanUnits, long updatedAt) {
         this.layoutType = layoutType;
         this.inputMode = inputMode;
         this.keyId = keyId;
         this.rowUnits = rowUnits;
         this.columnUnits = columnUnits;
         this.rowSpanUnits = rowSpanUnits;
         this.columnSpanUnits = columnSpanUnits;
         this.updatedAt = updatedAt;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof SpecialKeyPlacementOverrideEntity)) {
            return false;
         } else {
            SpecialKeyPlacementOverrideEntity other = (SpecialKeyPlacementOverrideEntity)obj;
            // Intrinsics.areEqual compares the strings null-safely and treats two nulls as equal.
            if (!Intrinsics.areEqual(this.layoutType, other.layoutType)) {
               return false;
            } else if (!Intrinsics.areEqual(this.inputMode, other.inputMode)) {
               return false;
            } else if (!Intrinsics.areEqual(this.keyId, other.keyId)) {
               return false;
            } else if (this.rowUnits != other.rowUnits) {
               return false;
            } else if (this.columnUnits != other.columnUnits) {
               return false;
            } else if (this.rowSpanUnits != other.rowSpanUnits) {
               return false;
            } else if (this.columnSpanUnits != other.columnSpanUnits) {
               return false;
            } else {
               return this.updatedAt == other.updatedAt;
            }
         }
      }

      @Override
      public int hashCode() {
         // Unlike equals, this calls layoutType.hashCode() directly, so layoutType must be
         // non-null here or a NullPointerException follows; inputMode and keyId go through
         // HashCombiner.combine instead.
         int hash = HashCombiner.combine(HashCombiner.combine(this.layoutType.hashCode() * 31, 31, this.inputMode), 31, this.keyId);
         hash = HashUtil.mix(this.rowUnits, hash, 31);
         hash = HashUtil.mix(this.columnUnits, hash, 31);
         hash = HashUtil.mix(this.rowSpanUnits, hash, 31);
         hash = HashUtil.mix(this.columnSpanUnits, hash, 31);
         // Long.hashCode XORs the high and low 32 bits of updatedAt, so for example 4294967297
         // (high 1, low 1) contributes 0 before it is added to the running hash.
         return Long.hashCode(this.updatedAt) + hash;
      }

      @Override
      public String toString() {
         // The label text and field order are spread across HashUtil.newBuilder, direct appends
         // and HashCombiner.appendPair. A new field must be added in each of these places, and
         // also in equals and hashCode.
         StringBuilder builder = HashUtil.newBuilder("SumireSpecialKeyPlacementOverrideEntity(layoutType=", this.layoutType, ", inputMode=", this.inputMode, ", keyId=");
         builder.append(this.keyId);
         builder.append(", rowUnits=");
         builder.append(this.rowUnits);
         builder.append(", columnUnits=");
         HashCombiner.appendPair(builder, this.columnUnits, ", rowSpanUnits=", this.rowSpanUnits, ", columnSpanUnits=");
         builder.append(this.columnSpanUnits);
         builder.append(", updatedAt=");
         builder.append(this.updatedAt);
         builder.append(")");
         return builder.toString();
      }
   }
