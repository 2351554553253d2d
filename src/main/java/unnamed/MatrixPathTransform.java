/*
 * Base for path transformers; each instance owns one Matrix, and subclasses implement
 * transformPath.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class MatrixPathTransform {
   public final Matrix matrix = new Matrix();

   public abstract void transformPath(Matrix transform, Path path);
}
