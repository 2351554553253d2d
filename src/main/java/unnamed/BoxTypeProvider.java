/*
 * Holds a FormatInfo and reports one fixed numeric type code through BoxSpec.
 */
package unnamed;

public final class BoxTypeProvider implements BoxSpec {

    public final FormatInfo format;

    public BoxTypeProvider(FormatInfo format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
