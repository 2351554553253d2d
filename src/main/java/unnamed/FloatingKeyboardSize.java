/*
 * Holds a floating keyboard's height in dp and its width in percent as an immutable value with
 * field-wise equality.
 */
package unnamed;

public final class FloatingKeyboardSize implements KeyboardSizeMode {
   public final int heightDp;
   public final int widthPercent;

   public FloatingKeyboardSize(int heightDp, int widthPercent) {
      super();
      this.heightDp = heightDp;
      this.widthPercent = widthPercent;
   }

   // Bits set in mask take the value from the given size instead of the argument.
   public static FloatingKeyboardSize copy(FloatingKeyboardSize size, int heightDp, int widthPercent, int mask) {
      // Example: copying a size of 200 dp and 80 percent with arguments 0 and 90 and mask 1 keeps
      // height 200 and takes width 90. Mask 3 returns 200 and 80, and mask 0 returns the two
      // arguments.
      int newHeight = heightDp;
      if ((mask & 1) != 0) {
         newHeight = size.heightDp;
      }

      int newWidth = widthPercent;
      if ((mask & 2) != 0) {
         newWidth = size.widthPercent;
      }

      return new FloatingKeyboardSize(newHeight, newWidth);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FloatingKeyboardSize)) {
         return false;
      } else {
         FloatingKeyboardSize size = (FloatingKeyboardSize) other;
         if (this.heightDp != size.heightDp) {
            return false;
         } else {
            return this.widthPercent == size.widthPercent;
         }
      }
   }

   public int hashCode() {
      // Both fields feed the hash, so equal sizes hash alike; 200 dp and 80 percent give 200 * 31
      // + 80 = 6280.
      return Integer.hashCode(this.heightDp) * 31 + Integer.hashCode(this.widthPercent);
   }

   public String toString() {
      return HashCombiner.formatPair(this.heightDp, this.widthPercent, "Floating(heightDp=", ", widthPercent=", ")");
   }
}
