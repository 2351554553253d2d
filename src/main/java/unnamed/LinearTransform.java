/*
 * Function that maps a Float x to x times scale plus offset; every type byte takes the same
 * branch, so scale 2 and offset 1 turn 3 into 7.
 */
package unnamed;

public final class LinearTransform implements SingleArgFunction {
    public final byte type;
    public final float scale;
    public final float offset;

    public LinearTransform(float scale, float offset, byte type) {
        this.type = type;
        this.scale = scale;
        this.offset = offset;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        byte b = this.type;
        float f = this.offset;
        float f2 = this.scale;
        // The input must be a Float; a null or a value of another type fails when it is cast or
        // unboxed.
        float floatValue = (Float) obj;
        switch (b) {
            default:
                return Float.valueOf((floatValue * f2) + f);
        }
    }
}
