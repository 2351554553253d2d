package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class xn3 extends yn3 {
    public float b;
    public float c;

    @Override
    public final void a(Matrix matrix, Path path) {
        Matrix inverse = this.a;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.b, this.c);
        path.transform(matrix);
    }
}
