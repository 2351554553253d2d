/*
 * Pairs an internal-format code and a pixel-type code with a flag for whether the format encodes
 * signed fields, and offers two prebuilt instances. Instances are immutable value objects: equals,
 * hashCode and toString all read the same three fields, so two instances built from equal
 * arguments compare equal.
 */
package unnamed;

/** Texture internal format and pixel type used for a fluid render target. */
public final class FluidRenderTargetFormat {
   public static final FluidRenderTargetFormat HALF_FLOAT_RGBA = new FluidRenderTargetFormat(34842, 5131, false);
   public static final FluidRenderTargetFormat UNSIGNED_BYTE_RGBA = new FluidRenderTargetFormat(32856, 5121, true);
   public final char internalFormat;
   public final short type;
   public final boolean encodesSignedFields;

   public FluidRenderTargetFormat(final int internalFormat, final int type, final boolean encodesSignedFields) {
      // The narrowing casts keep only the low 16 bits, so an argument outside that range is stored
      // wrapped, and equality compares the stored values.
      this.internalFormat = (char)internalFormat;
      this.type = (short)type;
      this.encodesSignedFields = encodesSignedFields;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      // A null argument or another class fails the instanceof check and falls through to false.
      if (this != other) {
         if (other instanceof FluidRenderTargetFormat) {
            FluidRenderTargetFormat format = (FluidRenderTargetFormat)other;
            if (this.internalFormat == format.internalFormat && this.type == format.type && this.encodesSignedFields == format.encodesSignedFields) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.internalFormat) * 31;
      int mixed = HashCodes.mix(this.type, hash, 31);
      // Boolean.hashCode adds 1231 for true or 1237 for false, so the flag alone separates
      // otherwise equal codes.
      return Boolean.hashCode(this.encodesSignedFields) + mixed;
   }

   @Override
   public String toString() {
      return StringFormatter.finishBoolean(HashCombiner.start(this.internalFormat, this.type, "FluidRenderTargetFormat(internalFormat=", ", type=", ", encodesSignedFields="), this.encodesSignedFields, ")");
   }
}
